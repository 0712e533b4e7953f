// Stand-in for the billing service's client, which is not rebuilt here: it answers that nothing
// was bought.
package com.android.billingclient.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import unnamed.ek0;
import unnamed.ia;

public class b extends a {
    public b(ek0 pending, Context context, ia listener, a.a_2 builder) {
    }

    public b(ek0 pending, Context context, a.a_2 builder) {
    }

    @Override
    public List<String> e() {
        return Collections.emptyList();
    }
}
