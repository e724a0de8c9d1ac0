package io.arenadata.adpgc.adbm.api;

import io.arenadata.adpgc.adbm.client.ApiClient;
import io.arenadata.adpgc.adbm.model.Backup;
import io.arenadata.adpgc.adbm.model.BackupRow;
import io.arenadata.adpgc.adbm.model.RestorePoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestClientException;

/**
 * Client for the backup and restore-point endpoints. Each operation has a plain form returning the
 * body and a WithHttpInfo form returning the whole ResponseEntity with status and headers.
 */
public class BackupsApi {

  /**
   * Not final: setApiClient can swap it, and each call reads the field when it runs, so a swap
   * affects only requests started afterwards.
   */
  private ApiClient apiClient;

  /**
   * Builds its own ApiClient; use the other constructor to share one client and its settings
   * across several API classes.
   */
  public BackupsApi() {
    this(new ApiClient());
  }

  public BackupsApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Get backup by id
   * 
   * @param id The backup id
   * @param X_ADBM_USER The user name
   * @return Backup
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public Backup getBackup(UUID id, String X_ADBM_USER) throws RestClientException {
    // getBody() is null when the response carries no body, so callers that need status or headers
    // should use getBackupWithHttpInfo.
    return getBackupWithHttpInfo(id, X_ADBM_USER).getBody();
  }

  /**
   * Get backup by id
   * 
   * @param id The backup id
   * @param X_ADBM_USER The user name
   * @return ResponseEntity&lt;Backup&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public ResponseEntity<Backup> getBackupWithHttpInfo(UUID id, String X_ADBM_USER) throws RestClientException {
    Object localVarPostBody = null;
    
    // verify the required parameter 'id' is set
    if (id == null) {
      // These checks run before any request is built, so a missing argument surfaces as a 400
      // HttpClientErrorException that never reached the server; callers cannot tell it apart from
      // a server-side 400 by status alone.
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'id' when calling getBackup");
    }
    
    // verify the required parameter 'X_ADBM_USER' is set
    if (X_ADBM_USER == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackup");
    }
    
    
    // create path and map variables
    final Map<String, Object> uriVariables = new HashMap<String, Object>();
    // The key must match the {id} placeholder in localVarPath.
    uriVariables.put("id", id);

    String localVarPath = "/api/v1/backups/{id}";

    // query params
    MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap();
    HttpHeaders localVarHeaderParams = new HttpHeaders();
    // Cookie and form maps are always empty in this class but are still required by the invokeAPI
    // signature.
    MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap();
    MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap();


    // X_ADBM_USER was already rejected above if null, so this header is added on every call that
    // gets this far.
    if (X_ADBM_USER != null)
      localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));

    final String[] localVarAccepts = {
      "application/json"
    };
    final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

    // No content types are listed because these GET calls send no body; localVarPostBody stays
    // null throughout.
    final String[] localVarContentTypes = {
      
    };
    final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

    // Both auth scheme names are handed to invokeAPI for every call in this class; their order is
    // the order the client receives them.
    String[] localVarAuthNames = new String[] { "PropertyFileBasicAuth", "NonAuth" };

    // The anonymous subclass keeps the full generic type at runtime, which is what lets the
    // response body be read as the declared type instead of a raw object.
    ParameterizedTypeReference<Backup> localReturnType = new ParameterizedTypeReference<Backup>() {};
    return apiClient.invokeAPI(localVarPath, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localReturnType);
  }

  /**
   * Get backup restore points
   * 
   * @param clusterId The cluster id
   * @param X_ADBM_USER The user id
   * @param restorePointId The restore point id
   * @return List&lt;RestorePoint&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public List<RestorePoint> getBackupRestorePointById(Integer clusterId, String X_ADBM_USER, Integer restorePointId) throws RestClientException {
    // Though it takes a single restore point id, the endpoint is typed to return a list.
    return getBackupRestorePointByIdWithHttpInfo(clusterId, X_ADBM_USER, restorePointId).getBody();
  }

  /**
   * Get backup restore points
   * 
   * @param clusterId The cluster id
   * @param X_ADBM_USER The user id
   * @param restorePointId The restore point id
   * @return ResponseEntity&lt;List&lt;RestorePoint&gt;&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public ResponseEntity<List<RestorePoint>> getBackupRestorePointByIdWithHttpInfo(Integer clusterId, String X_ADBM_USER, Integer restorePointId) throws RestClientException {
    Object localVarPostBody = null;
    
    // verify the required parameter 'clusterId' is set
    if (clusterId == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling getBackupRestorePointById");
    }
    
    // verify the required parameter 'X_ADBM_USER' is set
    if (X_ADBM_USER == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackupRestorePointById");
    }
    
    // verify the required parameter 'restorePointId' is set
    if (restorePointId == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'restorePointId' when calling getBackupRestorePointById");
    }
    
    
    // create path and map variables
    final Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("clusterId", clusterId);
    // Both keys must match the {clusterId} and {restorePointId} placeholders in the path exactly;
    // a missing or misspelled key leaves that placeholder unresolved.
    uriVariables.put("restorePointId", restorePointId);

    String localVarPath = "/api/v2/clusters/{clusterId}/restore-points/{restorePointId}";

    // query params
    MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap();
    HttpHeaders localVarHeaderParams = new HttpHeaders();
    MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap();
    MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap();


    if (X_ADBM_USER != null)
      localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));

    final String[] localVarAccepts = {
      "application/json"
    };
    final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

    final String[] localVarContentTypes = {
      
    };
    final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

    String[] localVarAuthNames = new String[] { "PropertyFileBasicAuth", "NonAuth" };

    // The anonymous subclass carries the element type, so the body is read as List<RestorePoint>
    // rather than a list of untyped maps, which List.class alone could not express.
    ParameterizedTypeReference<List<RestorePoint>> localReturnType = new ParameterizedTypeReference<List<RestorePoint>>() {};
    return apiClient.invokeAPI(localVarPath, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localReturnType);
  }

  /**
   * Get cluster restore points
   * 
   * @param clusterId The cluster id
   * @param X_ADBM_USER The user id
   * @param name Name keyword
   * @param dateTimeFrom The date of period start
   * @param dateTimeTo The date of period end
   * @param backupId Backup id
   * @return List&lt;RestorePoint&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public List<RestorePoint> getBackupRestorePoints(Integer clusterId, String X_ADBM_USER, String name, Long dateTimeFrom, Long dateTimeTo, UUID backupId) throws RestClientException {
    // Only clusterId and X_ADBM_USER are required; name, the date range and backupId are optional
    // filters.
    return getBackupRestorePointsWithHttpInfo(clusterId, X_ADBM_USER, name, dateTimeFrom, dateTimeTo, backupId).getBody();
  }

  /**
   * Get cluster restore points
   * 
   * @param clusterId The cluster id
   * @param X_ADBM_USER The user id
   * @param name Name keyword
   * @param dateTimeFrom The date of period start
   * @param dateTimeTo The date of period end
   * @param backupId Backup id
   * @return ResponseEntity&lt;List&lt;RestorePoint&gt;&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public ResponseEntity<List<RestorePoint>> getBackupRestorePointsWithHttpInfo(Integer clusterId, String X_ADBM_USER, String name, Long dateTimeFrom, Long dateTimeTo, UUID backupId) throws RestClientException {
    Object localVarPostBody = null;
    
    // verify the required parameter 'clusterId' is set
    if (clusterId == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling getBackupRestorePoints");
    }
    
    // verify the required parameter 'X_ADBM_USER' is set
    if (X_ADBM_USER == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackupRestorePoints");
    }
    
    
    // create path and map variables
    final Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("clusterId", clusterId);

    String localVarPath = "/api/v2/clusters/{clusterId}/restore-points";

    // query params
    MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap();
    HttpHeaders localVarHeaderParams = new HttpHeaders();
    MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap();
    MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap();

    // LinkedMultiValueMap keeps insertion order, so the query parameters are held in the order
    // added here; the optional filters are passed as given, including null.
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "name", name));
    // The query names contain a dot, "dateTime.from" and "dateTime.to", and must be kept exactly
    // as written.
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "dateTime.from", dateTimeFrom));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "dateTime.to", dateTimeTo));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "backupId", backupId));

    if (X_ADBM_USER != null)
      localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));

    final String[] localVarAccepts = {
      "application/json"
    };
    final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

    final String[] localVarContentTypes = {
      
    };
    final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

    String[] localVarAuthNames = new String[] { "PropertyFileBasicAuth", "NonAuth" };

    ParameterizedTypeReference<List<RestorePoint>> localReturnType = new ParameterizedTypeReference<List<RestorePoint>>() {};
    return apiClient.invokeAPI(localVarPath, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localReturnType);
  }

  /**
   * Get a response containing a set of backups.
   * 
   * @param X_ADBM_USER The user name
   * @param backupType The type of backup
   * @param clusterId The cluster id
   * @param dateTimeFrom The date of period start
   * @param dateTimeTo The date of period end
   * @param backupStatus The allowed backup statuses
   * @param offset The element from which the list of objects starts
   * @param limit The limit of the number of elements
   * @param sortColumn The column by which the list of backups should be sorted.
   * @param sortDirection Direction of sorting.
   * @param name Name keyword
   * @return List&lt;BackupRow&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public List<BackupRow> getBackups(String X_ADBM_USER, String backupType, String clusterId, Long dateTimeFrom, Long dateTimeTo, String backupStatus, Integer offset, Integer limit, String sortColumn, String sortDirection, String name) throws RestClientException {
    // Only X_ADBM_USER is required; every other argument is an optional filter, paging or sort
    // setting.
    return getBackupsWithHttpInfo(X_ADBM_USER, backupType, clusterId, dateTimeFrom, dateTimeTo, backupStatus, offset, limit, sortColumn, sortDirection, name).getBody();
  }

  /**
   * Get a response containing a set of backups.
   * 
   * @param X_ADBM_USER The user name
   * @param backupType The type of backup
   * @param clusterId The cluster id
   * @param dateTimeFrom The date of period start
   * @param dateTimeTo The date of period end
   * @param backupStatus The allowed backup statuses
   * @param offset The element from which the list of objects starts
   * @param limit The limit of the number of elements
   * @param sortColumn The column by which the list of backups should be sorted.
   * @param sortDirection Direction of sorting.
   * @param name Name keyword
   * @return ResponseEntity&lt;List&lt;BackupRow&gt;&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public ResponseEntity<List<BackupRow>> getBackupsWithHttpInfo(String X_ADBM_USER, String backupType, String clusterId, Long dateTimeFrom, Long dateTimeTo, String backupStatus, Integer offset, Integer limit, String sortColumn, String sortDirection, String name) throws RestClientException {
    Object localVarPostBody = null;
    
    // verify the required parameter 'X_ADBM_USER' is set
    if (X_ADBM_USER == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackups");
    }
    
    
    // create path
    String localVarPath = "/api/v1/backups";

    // query params
    MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap();
    HttpHeaders localVarHeaderParams = new HttpHeaders();
    MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap();
    MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap();

    // Unlike the restore-point calls, clusterId is a String here and travels as a query parameter,
    // not a path segment.
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "backupType", backupType));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "clusterId", clusterId));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "dateTime.from", dateTimeFrom));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "dateTime.to", dateTimeTo));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "backupStatus", backupStatus));
    // offset and limit go out as query parameters; no range check is made on them here.
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "offset", offset));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "limit", limit));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "sortColumn", sortColumn));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "sortDirection", sortDirection));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "name", name));

    if (X_ADBM_USER != null)
      localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));

    final String[] localVarAccepts = {
      "application/json"
    };
    final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

    final String[] localVarContentTypes = {
      
    };
    final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

    String[] localVarAuthNames = new String[] { "PropertyFileBasicAuth", "NonAuth" };

    ParameterizedTypeReference<List<BackupRow>> localReturnType = new ParameterizedTypeReference<List<BackupRow>>() {};
    // This path has no placeholders, so an empty map is passed in place of uriVariables.
    return apiClient.invokeAPI(localVarPath, HttpMethod.GET, Collections.emptyMap(), localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localReturnType);
  }

  /**
   * Get cluster verify backup restore points
   * 
   * @param clusterId The cluster id
   * @param X_ADBM_USER The user id
   * @param name Name keyword
   * @param dateTimeFrom The date of period start
   * @param dateTimeTo The date of period end
   * @param backupId Backup id
   * @return List&lt;RestorePoint&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public List<RestorePoint> getVerifyRestorePoints(Integer clusterId, String X_ADBM_USER, String name, Long dateTimeFrom, Long dateTimeTo, UUID backupId) throws RestClientException {
    // Same arguments and filters as getBackupRestorePoints, but against the
    // backup/verify/restore-points path.
    return getVerifyRestorePointsWithHttpInfo(clusterId, X_ADBM_USER, name, dateTimeFrom, dateTimeTo, backupId).getBody();
  }

  /**
   * Get cluster verify backup restore points
   * 
   * @param clusterId The cluster id
   * @param X_ADBM_USER The user id
   * @param name Name keyword
   * @param dateTimeFrom The date of period start
   * @param dateTimeTo The date of period end
   * @param backupId Backup id
   * @return ResponseEntity&lt;List&lt;RestorePoint&gt;&gt;
   * @throws RestClientException if an error occurs while attempting to invoke the API
   */
  public ResponseEntity<List<RestorePoint>> getVerifyRestorePointsWithHttpInfo(Integer clusterId, String X_ADBM_USER, String name, Long dateTimeFrom, Long dateTimeTo, UUID backupId) throws RestClientException {
    Object localVarPostBody = null;
    
    // verify the required parameter 'clusterId' is set
    if (clusterId == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling getVerifyRestorePoints");
    }
    
    // verify the required parameter 'X_ADBM_USER' is set
    if (X_ADBM_USER == null) {
      throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getVerifyRestorePoints");
    }
    
    
    // create path and map variables
    final Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("clusterId", clusterId);

    // Differs from getBackupRestorePointsWithHttpInfo only in this path and the operation name in
    // the error messages.
    String localVarPath = "/api/v2/clusters/{clusterId}/backup/verify/restore-points";

    // query params
    MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap();
    HttpHeaders localVarHeaderParams = new HttpHeaders();
    MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap();
    MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap();

    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "name", name));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "dateTime.from", dateTimeFrom));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "dateTime.to", dateTimeTo));
    localVarQueryParams.putAll(apiClient.parameterToMultiValueMap(null, "backupId", backupId));

    if (X_ADBM_USER != null)
      localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));

    final String[] localVarAccepts = {
      "application/json"
    };
    final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

    final String[] localVarContentTypes = {
      
    };
    final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

    String[] localVarAuthNames = new String[] { "PropertyFileBasicAuth", "NonAuth" };

    ParameterizedTypeReference<List<RestorePoint>> localReturnType = new ParameterizedTypeReference<List<RestorePoint>>() {};
    return apiClient.invokeAPI(localVarPath, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localReturnType);
  }
}
