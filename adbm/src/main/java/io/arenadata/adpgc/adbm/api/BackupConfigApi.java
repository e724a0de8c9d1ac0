package io.arenadata.adpgc.adbm.api;

import io.arenadata.adpgc.adbm.client.ApiClient;
import io.arenadata.adpgc.adbm.model.Action;
import io.arenadata.adpgc.adbm.model.BackupConfig;
import io.arenadata.adpgc.adbm.model.ClusterBackupConfig;
import io.arenadata.adpgc.adbm.model.CreateBackupConfigRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * This class is a wrapper over ApiClient for the backup-config endpoints under /api/v1 and
 * /api/v2. Each method builds new maps and headers per call, so calls share no request state apart
 * from the client.
 */
public class BackupConfigApi {
    /**
     * This field is not final, because setApiClient can replace it. Each call reads it several
     * times, so replace it only when no call is in progress.
     */
    private ApiClient apiClient;

    /**
     * This creates a private ApiClient. Use the other constructor to share one configured client
     * between API classes.
     */
    public BackupConfigApi() {
        this(new ApiClient());
    }

    public BackupConfigApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Calls started after this use the new client; the class keeps no other state.
     */
    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Create Backup Config for Adpg Cluster
     *
     * @param clusterId                Cluster Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return Action
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public Action createBackupConfigAdpg(Integer clusterId, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // This returns only the body, dropping status and headers. The result is null when the
        // response has no body. Use the WithHttpInfo variant when the status or headers matter.
        return createBackupConfigAdpgWithHttpInfo(clusterId, X_ADBM_USER, createBackupConfigRequest).getBody();
    }

    /**
     * Create Backup Config for Adpg Cluster
     *
     * @param clusterId                Cluster Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return ResponseEntity&lt;Action&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<Action> createBackupConfigAdpgWithHttpInfo(Integer clusterId, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // The body is captured before the null checks. A null request is still rejected below, so
        // invokeAPI never gets a null body for this POST.
        Object localVarPostBody = createBackupConfigRequest;

        // verify the required parameter 'clusterId' is set
        if (clusterId == null) {
            // This is thrown locally before any request is built, so a missing argument fails
            // without a network call. By type alone it looks the same as a 400 returned by the
            // server.
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling createBackupConfigAdpg");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            // A null user is rejected here, before the header is built.
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling createBackupConfigAdpg");
        }

        // verify the required parameter 'createBackupConfigRequest' is set
        if (createBackupConfigRequest == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'createBackupConfigRequest' when calling createBackupConfigAdpg");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        // The key must match the "{clusterId}" placeholder in the path exactly. The map and the
        // template are handed to invokeAPI together.
        uriVariables.put("clusterId", clusterId);

        // The adpg create call posts to the plural "backup-configs" under "/adpg/clusters".
        // postBackupConfigWithHttpInfo posts to the singular "backup-config" without the "adpg"
        // segment. The two routes must not be merged by accident.
        String path = "/api/v2/adpg/clusters/{clusterId}/backup-configs";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        // The user is sent only as the X-ADBM-USER header, never in the path, query or body. The
        // headers object is new for each call, so the header appears once.
        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        // Every call in this class accepts only JSON responses.
        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        // The request body is offered only as JSON.
        final String[] localVarContentTypes = {
                "application/json"
        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        // Every call in this class passes the same two auth names in the same order. When one
        // changes, change it in all methods.
        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        // The anonymous subclass keeps the generic return type at runtime for invokeAPI.
        ParameterizedTypeReference<Action> localVarReturnType = new ParameterizedTypeReference<Action>() {
        };
        // The query, cookie and form maps are never filled but are passed as empty maps, not null.
        return apiClient.invokeAPI(path, HttpMethod.POST, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Delete Backup Config by Id
     *
     * @param id          Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return Object
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public Object deleteBackupConfigById(Integer id, String X_ADBM_USER) throws RestClientException {
        // The response has no declared model, so the body comes back as an untyped Object. It is
        // null when the response has no body.
        return deleteBackupConfigByIdWithHttpInfo(id, X_ADBM_USER).getBody();
    }

    /**
     * Delete Backup Config by Id
     *
     * @param id          Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return ResponseEntity&lt;Object&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<Object> deleteBackupConfigByIdWithHttpInfo(Integer id, String X_ADBM_USER) throws RestClientException {
        // DELETE carries no body, so nothing is serialized.
        Object localVarPostBody = null;

        // verify the required parameter 'id' is set
        if (id == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'id' when calling deleteBackupConfigById");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling deleteBackupConfigById");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        uriVariables.put("id", id);

        // This template is also used by getBackupConfigById (GET) and patchBackupConfig (PATCH).
        // Only the HTTP method tells the three calls apart, so a path change here has to be made
        // in all of them.
        String path = "/api/v1/backup-config/{id}";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        // This is left empty because DELETE sends no body, so there is no content type to offer.
        final String[] localVarContentTypes = {

        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        // An untyped Object is the target because the response has no declared model.
        ParameterizedTypeReference<Object> localVarReturnType = new ParameterizedTypeReference<Object>() {
        };
        // DELETE with no body; the response is read as an untyped Object.
        return apiClient.invokeAPI(path, HttpMethod.DELETE, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Get Backup Config by Cluster Id
     *
     * @param clusterId   Cluster Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return BackupConfig
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public BackupConfig getBackupConfigByClusterId(Integer clusterId, String X_ADBM_USER) throws RestClientException {
        // Only the body is returned, and it is null when the response has no body.
        return getBackupConfigByClusterIdWithHttpInfo(clusterId, X_ADBM_USER).getBody();
    }

    /**
     * Get Backup Config by Cluster Id
     *
     * @param clusterId   Cluster Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return ResponseEntity&lt;BackupConfig&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<BackupConfig> getBackupConfigByClusterIdWithHttpInfo(Integer clusterId, String X_ADBM_USER) throws RestClientException {
        // GET carries no body.
        Object localVarPostBody = null;

        // verify the required parameter 'clusterId' is set
        if (clusterId == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling getBackupConfigByClusterId");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackupConfigByClusterId");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        uriVariables.put("clusterId", clusterId);

        // GET here and the POST in postBackupConfigWithHttpInfo share this exact template and
        // differ only in method. Keep the two in step.
        String path = "/api/v2/clusters/{clusterId}/backup-config";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        // This is empty because a GET sends no body.
        final String[] localVarContentTypes = {

        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        ParameterizedTypeReference<BackupConfig> localVarReturnType = new ParameterizedTypeReference<BackupConfig>() {
        };
        return apiClient.invokeAPI(path, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Get Backup Config by Id
     *
     * @param id          Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return BackupConfig
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public BackupConfig getBackupConfigById(Integer id, String X_ADBM_USER) throws RestClientException {
        // Only the body is returned, and it is null when the response has no body.
        return getBackupConfigByIdWithHttpInfo(id, X_ADBM_USER).getBody();
    }

    /**
     * Get Backup Config by Id
     *
     * @param id          Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return ResponseEntity&lt;BackupConfig&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<BackupConfig> getBackupConfigByIdWithHttpInfo(Integer id, String X_ADBM_USER) throws RestClientException {
        Object localVarPostBody = null;

        // verify the required parameter 'id' is set
        if (id == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'id' when calling getBackupConfigById");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackupConfigById");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        // The key must match the "{id}" placeholder in the path.
        uriVariables.put("id", id);

        String path = "/api/v1/backup-config/{id}";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        final String[] localVarContentTypes = {

        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        ParameterizedTypeReference<BackupConfig> localVarReturnType = new ParameterizedTypeReference<BackupConfig>() {
        };
        return apiClient.invokeAPI(path, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Get Backup Config by Restore Point Id
     *
     * @param restorePointId RestorePoint Id (required)
     * @param X_ADBM_USER    User of Request (required)
     * @return BackupConfig
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public BackupConfig getBackupConfigByRestorePointId(Integer restorePointId, String X_ADBM_USER) throws RestClientException {
        // Only the body is returned, and it is null when the response has no body.
        return getBackupConfigByRestorePointIdWithHttpInfo(restorePointId, X_ADBM_USER).getBody();
    }

    /**
     * Get Backup Config by Restore Point Id
     *
     * @param restorePointId RestorePoint Id (required)
     * @param X_ADBM_USER    User of Request (required)
     * @return ResponseEntity&lt;BackupConfig&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<BackupConfig> getBackupConfigByRestorePointIdWithHttpInfo(Integer restorePointId, String X_ADBM_USER) throws RestClientException {
        Object localVarPostBody = null;

        // verify the required parameter 'restorePointId' is set
        if (restorePointId == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'restorePointId' when calling getBackupConfigByRestorePointId");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackupConfigByRestorePointId");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        // The key must match the "{restorePointId}" placeholder in the path.
        uriVariables.put("restorePointId", restorePointId);

        // The config is looked up through the restore point's id rather than the config's own id
        // or the cluster id.
        String path = "/api/v1/restore-points/{restorePointId}/backup-config";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        final String[] localVarContentTypes = {

        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        ParameterizedTypeReference<BackupConfig> localVarReturnType = new ParameterizedTypeReference<BackupConfig>() {
        };
        return apiClient.invokeAPI(path, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Get Backup Configs by Cluster Id
     *
     * @param clusterId   Cluster Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return List&lt;ClusterBackupConfig&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public List<ClusterBackupConfig> getBackupConfigsByClusterName(Integer clusterId, String X_ADBM_USER) throws RestClientException {
        // This returns the list body alone. It is null, not empty, when the response has no body.
        return getBackupConfigsByClusterNameWithHttpInfo(clusterId, X_ADBM_USER).getBody();
    }

    /**
     * Get Backup Configs by Cluster Id
     *
     * @param clusterId   Cluster Id (required)
     * @param X_ADBM_USER User of Request (required)
     * @return ResponseEntity&lt;List&lt;ClusterBackupConfig&gt;&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<List<ClusterBackupConfig>> getBackupConfigsByClusterNameWithHttpInfo(Integer clusterId, String X_ADBM_USER) throws RestClientException {
        Object localVarPostBody = null;

        // verify the required parameter 'clusterId' is set
        if (clusterId == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling getBackupConfigsByClusterName");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling getBackupConfigsByClusterName");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        uriVariables.put("clusterId", clusterId);

        // Despite the method name, this path takes the numeric cluster id, not a name. It differs
        // from the single-config path in getBackupConfigByClusterIdWithHttpInfo only by the plural
        // "backup-configs", and it returns a list.
        String path = "/api/v2/clusters/{clusterId}/backup-configs";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        final String[] localVarContentTypes = {

        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        // The trailing braces create an anonymous subclass, which keeps the full
        // List<ClusterBackupConfig> type at runtime. A plain class literal could not carry the
        // element type past erasure, so the list elements would not be typed as
        // ClusterBackupConfig.
        ParameterizedTypeReference<List<ClusterBackupConfig>> localVarReturnType = new ParameterizedTypeReference<List<ClusterBackupConfig>>() {
        };
        return apiClient.invokeAPI(path, HttpMethod.GET, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Patch Backup Config Settings
     *
     * @param id                       Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return Action
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public Action patchBackupConfig(Integer id, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // Only the resulting Action is returned, and it is null when the response has no body.
        return patchBackupConfigWithHttpInfo(id, X_ADBM_USER, createBackupConfigRequest).getBody();
    }

    /**
     * Patch Backup Config Settings
     *
     * @param id                       Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return ResponseEntity&lt;Action&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<Action> patchBackupConfigWithHttpInfo(Integer id, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // The body is captured before the null checks, and a null request is rejected below.
        Object localVarPostBody = createBackupConfigRequest;

        // verify the required parameter 'id' is set
        if (id == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'id' when calling patchBackupConfig");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling patchBackupConfig");
        }

        // verify the required parameter 'createBackupConfigRequest' is set
        if (createBackupConfigRequest == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'createBackupConfigRequest' when calling patchBackupConfig");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        // The key must match the "{id}" placeholder in the path.
        uriVariables.put("id", id);

        // This is the v1 template shared with the by-id GET and DELETE; here it is called with
        // PATCH.
        String path = "/api/v1/backup-config/{id}";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        ParameterizedTypeReference<Action> localVarReturnType = new ParameterizedTypeReference<Action>() {
        };
        // PATCH sends the full request object as the body; no fields are stripped.
        return apiClient.invokeAPI(path, HttpMethod.PATCH, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Patch Backup Config for Adpg Cluster
     *
     * @param id                       Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return Action
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public Action patchBackupConfigAdpg(Integer id, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // Only the resulting Action is returned, and it is null when the response has no body.
        return patchBackupConfigAdpgWithHttpInfo(id, X_ADBM_USER, createBackupConfigRequest).getBody();
    }

    /**
     * Patch Backup Config for Adpg Cluster
     *
     * @param id                       Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return ResponseEntity&lt;Action&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<Action> patchBackupConfigAdpgWithHttpInfo(Integer id, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // The body is captured before the null checks, and a null request is rejected below.
        Object localVarPostBody = createBackupConfigRequest;

        // verify the required parameter 'id' is set
        if (id == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'id' when calling patchBackupConfigAdpg");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling patchBackupConfigAdpg");
        }

        // verify the required parameter 'createBackupConfigRequest' is set
        if (createBackupConfigRequest == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'createBackupConfigRequest' when calling patchBackupConfigAdpg");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        // The key must match the "{id}" placeholder in the path.
        uriVariables.put("id", id);

        // This is the v2 adpg route. patchBackupConfigWithHttpInfo sends the same request type to
        // the v1 route "/api/v1/backup-config/{id}", so the body model is shared while the
        // endpoints differ.
        String path = "/api/v2/adpg/backup-config/{id}";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        ParameterizedTypeReference<Action> localVarReturnType = new ParameterizedTypeReference<Action>() {
        };
        // PATCH with a JSON body against the v2 adpg route.
        return apiClient.invokeAPI(path, HttpMethod.PATCH, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

    /**
     * Create Backup Config
     *
     * @param clusterId                Cluster Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return Action
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public Action postBackupConfig(Integer clusterId, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // Only the resulting Action is returned, and it is null when the response has no body.
        return postBackupConfigWithHttpInfo(clusterId, X_ADBM_USER, createBackupConfigRequest).getBody();
    }

    /**
     * Create Backup Config
     *
     * @param clusterId                Cluster Id (required)
     * @param X_ADBM_USER              User of Request (required)
     * @param createBackupConfigRequest backup config request body (required)
     * @return ResponseEntity&lt;Action&gt;
     * @throws RestClientException if an error occurs while attempting to invoke the API
     */
    public ResponseEntity<Action> postBackupConfigWithHttpInfo(Integer clusterId, String X_ADBM_USER, CreateBackupConfigRequest createBackupConfigRequest) throws RestClientException {
        // The body is captured before the null checks, and a null request is rejected below.
        Object localVarPostBody = createBackupConfigRequest;

        // verify the required parameter 'clusterId' is set
        if (clusterId == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'clusterId' when calling postBackupConfig");
        }

        // verify the required parameter 'X_ADBM_USER' is set
        if (X_ADBM_USER == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'X_ADBM_USER' when calling postBackupConfig");
        }

        // verify the required parameter 'createBackupConfigRequest' is set
        if (createBackupConfigRequest == null) {
            throw new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Missing the required parameter 'createBackupConfigRequest' when calling postBackupConfig");
        }


        // create path and map variables
        final Map<String, Object> uriVariables = new HashMap<String, Object>();
        uriVariables.put("clusterId", clusterId);

        // This is the same template that getBackupConfigByClusterIdWithHttpInfo reads with GET;
        // here it is called with POST.
        String path = "/api/v2/clusters/{clusterId}/backup-config";

        // query params
        MultiValueMap<String, String> localVarQueryParams = new LinkedMultiValueMap<String, String>();
        // header params
        HttpHeaders localVarHeaderParams = new HttpHeaders();
        // cookie params
        MultiValueMap<String, String> localVarCookieParams = new LinkedMultiValueMap<String, String>();
        // form params
        MultiValueMap<String, Object> localVarFormParams = new LinkedMultiValueMap<String, Object>();

        if (X_ADBM_USER != null)
            localVarHeaderParams.add("X-ADBM-USER", apiClient.parameterToString(X_ADBM_USER));


        final String[] localVarAccepts = {
                "application/json"
        };
        final List<MediaType> localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final MediaType localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);

        String[] localVarAuthNames = new String[]{"PropertyFileBasicAuth", "NonAuth"};

        ParameterizedTypeReference<Action> localVarReturnType = new ParameterizedTypeReference<Action>() {
        };
        // POST with a JSON body against the singular cluster template.
        return apiClient.invokeAPI(path, HttpMethod.POST, uriVariables, localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAccept, localVarContentType, localVarAuthNames, localVarReturnType);
    }

}
