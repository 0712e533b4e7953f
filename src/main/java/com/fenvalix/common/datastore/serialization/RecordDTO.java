/*
 * Carries one stored record's id, poster, posted time, scope and value map as a JavaBean.
 * XMLEncoder and XMLDecoder write and rebuild it through the public no-argument constructor and
 * the get/set pair for each field. Every field is a reference type and may be null. The values map
 * is kept and returned as the same object, not copied.
 */
package com.fenvalix.common.datastore.serialization;

import java.io.Serializable;
import java.util.Map;

/** One stored record, as a bean that XMLEncoder writes and XMLDecoder reads back. */
public class RecordDTO {
	private Long id;
	private String postedByUserId;
	private Long postedDate;
	private String scope;
	private Map<String, Serializable> values;

	public RecordDTO() {
	}

	public RecordDTO(Long id, String postedByUserId, Long postedDate, String scope, Map<String, Serializable> values) {
		this.id = id;
		this.postedByUserId = postedByUserId;
		this.postedDate = postedDate;
		this.scope = scope;
		this.values = values;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPostedByUserId() {
		return postedByUserId;
	}

	public void setPostedByUserId(String postedByUserId) {
		this.postedByUserId = postedByUserId;
	}

	public Long getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(Long postedDate) {
		this.postedDate = postedDate;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public Map<String, Serializable> getValues() {
		return values;
	}

	public void setValues(Map<String, Serializable> values) {
		this.values = values;
	}
}
