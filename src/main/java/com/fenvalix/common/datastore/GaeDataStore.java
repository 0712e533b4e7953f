/*
 * Implements the data store on top of a remote server API. Each operation builds a RequestMessage
 * with a request type, a parameter map and a URL under serverUrl, then sends it through
 * server.request. It checks the type of the reply object before converting or returning it. The
 * class is also its own IServerApiContext and passes itself with every request, so the server gets
 * this object's encoder and decoder accessors. The only state kept between calls is the
 * authenticated flag.
 */
package com.fenvalix.common.datastore;

import com.fenvalix.common.datastore.serialization.RecordDTO;
import com.fenvalix.common.server.DefaultServerApiContext;
import com.fenvalix.common.server.IRequestEncoder;
import com.fenvalix.common.server.IResponseDecoder;
import com.fenvalix.common.server.IServerApi;
import com.fenvalix.common.server.IServerApiContext;
import com.fenvalix.common.server.RequestMessage;
import com.fenvalix.common.server.ResponseMessage;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class GaeDataStore implements IDataStore, IServerApiContext {

	/**
	 * Supplies the encoder and decoder returned whenever no custom one has been set through the
	 * setters.
	 */
	private final IServerApiContext defaultContext = new DefaultServerApiContext();

	private final IServerApi server;
	private final String serverUrl;

	/**
	 * Becomes true only after authenticate gets a non-String reply; no code here sets it back to
	 * false.
	 */
	private boolean isAuthenticated = false;

	/**
	 * Optional overrides; while null, getEncoder and getDecoder fall back to defaultContext.
	 */
	private IRequestEncoder encoder;
	private IResponseDecoder decoder;
	
	public void setEncoder(IRequestEncoder encoder) {
		this.encoder = encoder;
	}
	
	public void setDecoder(IResponseDecoder decoder) {
		this.decoder = decoder;
	}
	
	public GaeDataStore(IServerApi server, String serverUrl) {
		this.server = server;
		this.serverUrl = serverUrl;
	}

	@Override
	public void authenticate(String login, String password) {
		// Prepare request (type 0 = GET)
		RequestMessage authRequest = new RequestMessage();
		authRequest.setRequestType(0);
		// LinkedHashMap keeps the parameters in insertion order, login then password.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("login", login);
		params.put("password", password);
		authRequest.setParameters(params);

		authRequest.setRequestUrl(serverUrl + "/user/auth");

		// Try to authenticate
		ResponseMessage authResponse = server.request(this, authRequest);

		// Evaluate response
		if (authResponse.getResponseObject() instanceof String) {
			throw new InvalidLoginPasswordException();
		}

		isAuthenticated = true;
	}

	@Override
	public boolean isAuthenticated() {
		return isAuthenticated;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection<Record> getRecords(Date fromDate, String scope, Integer offset,
			Integer limit) {

		// Prepare request
		RequestMessage getRequest = new RequestMessage();
		getRequest.setRequestType(0);
		Map<String, String> params = new LinkedHashMap<String, String>();
		// A null offset is sent as 0, so offset null and limit 20 give offset=0 and limit=20.
		// fromDate must be non-null because getTime is called on it; it is sent as epoch
		// milliseconds.
		params.put("offset", String.valueOf(offset != null ? offset : 0));
		params.put("limit", String.valueOf(limit));
		params.put("scope", scope);
		params.put("from", String.valueOf(fromDate.getTime()));
		getRequest.setParameters(params);

		getRequest.setRequestUrl(serverUrl + "/data/get");

		// Try to get records
		ResponseMessage getRecordsResponse = server.request(this, getRequest);

		// Evaluate response
		if (!(getRecordsResponse.getResponseObject() instanceof Collection)) {
			throw new UnexpectedResponseException();
		}

		// Copies into a new LinkedList in the order the reply collection iterates.
		Collection<Record> recs = new LinkedList<Record>();
		for (RecordDTO rec: (Collection<RecordDTO>)getRecordsResponse.getResponseObject()) {
			recs.add(Record.fromDTO(rec));
		}

		return recs;
	}
	
	@Override
	public Record getLastRecord(String scope) {
		// Prepare request
		RequestMessage getRequest = new RequestMessage();
		getRequest.setRequestType(0);
		Map<String, String> params = new LinkedHashMap<String, String>();
		// A null scope leaves the parameter out instead of sending an empty value.
		if (scope != null)
			params.put("scope", scope);
		getRequest.setParameters(params);

		getRequest.setRequestUrl(serverUrl + "/data/get-last");

		// Try to get the last record
		ResponseMessage getRecordsResponse = server.request(this, getRequest);

		// Evaluate response
		if (!(getRecordsResponse.getResponseObject() instanceof RecordDTO)) {
			throw new UnexpectedResponseException();
		}

		return Record.fromDTO((RecordDTO)getRecordsResponse.getResponseObject());
	}
	
	@Override
	public Long getLastTimestamp(String scope) {
		// Prepare request
		RequestMessage getRequest = new RequestMessage();
		getRequest.setRequestType(0);
		Map<String, String> params = new HashMap<String, String>();
		if (scope != null)
			params.put("scope", scope);
		getRequest.setParameters(params);

		getRequest.setRequestUrl(serverUrl + "/data/get-last-timestamp");

		// Try to get the last timestamp
		ResponseMessage getRecordsResponse = server.request(this, getRequest);

		// Evaluate response
		if (!(getRecordsResponse.getResponseObject() instanceof Long)) {
			throw new UnexpectedResponseException();
		}

		return (Long)getRecordsResponse.getResponseObject();
	}
	
	@Override
	public void postNewRecords(Collection<Record> records) {
		// Prepare request (type 1 = POST)
		RequestMessage postRequests = new RequestMessage();
		postRequests.setRequestType(1);

		// An empty parameter map is set because the records travel in the request object instead.
		postRequests.setParameters(new LinkedHashMap<String, String>());

		postRequests.setRequestUrl(serverUrl + "/data/post");

		// Each Record becomes a RecordDTO in iteration order; records must be non-null, since it
		// is iterated.
		Collection<RecordDTO> dto = new LinkedList<RecordDTO>();
		for (Record rec: records) 
			dto.add(RecordDTO.fromRecord(rec));
		
		postRequests.setRequestObject(dto);

		// Try to post records
		server.request(this, postRequests);
	}

	@Override
	public long getRecordsCount(Date fromDate, Date toDate) {

		// Prepare request
		RequestMessage rangeCountRequest = new RequestMessage();
		rangeCountRequest.setRequestType(0);

		Map<String, String> params = new LinkedHashMap<String, String>();
		// Each bound is optional: a null date leaves its parameter out, so two nulls send no
		// parameters at all.
		if (fromDate != null)
			params.put("from", String.valueOf(fromDate.getTime()));
		if (toDate != null)
			params.put("to", String.valueOf(toDate.getTime()));
		rangeCountRequest.setParameters(params);

		rangeCountRequest.setRequestUrl(serverUrl + "/data/range-count");

		// Get response
		ResponseMessage rangeCountResponse = server.request(this, rangeCountRequest);

		// Evaluate response
		if (!(rangeCountResponse.getResponseObject() instanceof Long)) {
			throw new UnexpectedResponseException();
		}

		return (Long) rangeCountResponse.getResponseObject();
	}

	@Override
	public void register(String name, String login, String password) {
		// Prepare request
		RequestMessage registrateRequest = new RequestMessage();
		registrateRequest.setRequestType(0);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("login", login);
		params.put("password", password);
		params.put("userName", name);
		registrateRequest.setParameters(params);

		registrateRequest.setRequestUrl(serverUrl + "/user/register");

		// Try to register
		ResponseMessage registrateResponse = server.request(this, registrateRequest);

		// Evaluate response
		if (registrateResponse.getResponseObject() instanceof String) {
			throw new LoginAlreadyTakenException();
		}
	}

	@Override
	public IRequestEncoder getEncoder() {
		// The field is read on every call, so a later setEncoder changes what this returns from
		// then on.
		return encoder == null ? defaultContext.getEncoder() : encoder;
	}

	@Override
	public IResponseDecoder getDecoder() {
		return decoder == null ? defaultContext.getDecoder() : decoder;
	}	
}
