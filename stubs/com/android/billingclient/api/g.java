// Stand-in for the billing service's second client, which is not rebuilt here: like b, it
// answers that nothing was bought.
package com.android.billingclient.api;

import android.content.Context;

import unnamed.ek0;
import unnamed.ia;

public final class g extends b {
    public g(ek0 pending, Context context, ia listener, a.a_2 builder) {
        super(pending, context, listener, builder);
    }

    public g(ek0 pending, Context context, a.a_2 builder) {
        super(pending, context, builder);
    }
}
