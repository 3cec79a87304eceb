/*
 * Looks up tenants and companies from a remote user center over HTTP GET. Each call builds its URL
 * on the configured gateway address and sends an app token from ClientService in the x-app-token
 * header. The response body is read as a Map, re-serialized to JSON and parsed into
 * DefaultResponse, where code "1" marks success and the result is then parsed into the target
 * type; any other code yields null. Lookups by id fetch one resource, while lookups by code or tax
 * number ask for the first page with one row and accept it only when exactly one entry comes back.
 */
package com.calnelor.bill.account.service.impl;

import com.alibaba.fastjson.JSON;
import com.calnelor.bill.account.api.vo.DefaultResponse;
import com.calnelor.bill.account.bo.PageCompanyBo;
import com.calnelor.bill.account.bo.PageTenantBo;
import com.calnelor.bill.account.service.IUserCenterService;
import com.calnelor.domain.company.CompanyDto;
import com.calnelor.domain.tenant.TenantDto;
import com.calnelor.tenant.security.client.service.ClientService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class UserCenterServiceImpl implements IUserCenterService {
    private static final Logger log = LoggerFactory.getLogger(UserCenterServiceImpl.class);

    /**
     * Base address for every request; each path is appended with its own leading slash.
     */
    @Value("${xforce.tenant.service.tenant_service_global}")
    private String gatewayUrl;
    @Value("${tower.userCenter.clientId}")
    private String clientId;
    @Value("${tower.userCenter.secret}")
    private String secret;

    @Autowired
    private ClientService clientService;

    @Autowired
    private RestTemplate restTemplate;

    @Override
    public TenantDto findTenantById(Long tenantId) {
        String tenantUrl = gatewayUrl + "/api/global/v2/tenants/" + tenantId + "?extensionFlag=true&withExtendParams=extensions";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A token is requested from ClientService on each call.
        String appToken = clientService.token();
        headers.set("x-app-token", appToken);
        log.info("[请求用户中心获取tenant信息]:{}",tenantUrl);
        // The GET carries no body; the entity exists only to send the headers.
        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(null, headers);
        try {
            ResponseEntity<Map> resp = restTemplate.exchange(tenantUrl, HttpMethod.GET, httpEntity, Map.class);
            // Turning the raw Map into JSON text and back lets fastjson map it onto
            // DefaultResponse.
            DefaultResponse defaultResponse = JSON.parseObject(JSON.toJSONString(resp.getBody()), DefaultResponse.class);
            // The code comparison ignores case, and a code other than "1" returns null without
            // logging.
            if (!"1".equalsIgnoreCase(defaultResponse.getCode())) {
                return null;
            }
            return JSON.parseObject(defaultResponse.getResult().toString(), TenantDto.class);
        }catch (Exception e){
            log.info("findTenantById.exception:"+e.getMessage());
            return null;
        }
    }

    @Override
    public TenantDto findTenantByCode(String tenantCode) {
        // tenantCode is passed as a URI variable so it is encoded as a single query value
        String tenantUrl = gatewayUrl + "/api/global/v2/tenants?page=1&row=1&tenantCode={tenantCode}&extensionFlag=true&withExtendParams=extensions";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String appToken = clientService.token();
        headers.set("x-app-token", appToken);
        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(null, headers);
        ResponseEntity<Map> resp = restTemplate.exchange(tenantUrl, HttpMethod.GET, httpEntity, Map.class, tenantCode);
        DefaultResponse defaultResponse = JSON.parseObject(JSON.toJSONString(resp.getBody()), DefaultResponse.class);
        if ("1".equalsIgnoreCase(defaultResponse.getCode())) {
            PageTenantBo pageDto = JSON.parseObject(defaultResponse.getResult().toString(), PageTenantBo.class);
            // Both the page's size and its content length must be 1, so an empty result or any
            // other shape gives null.
            if (pageDto.getSize() == 1 && pageDto.getContent().size() == 1) {
                return pageDto.getContent().get(0);
            }
        }
        return null;
    }

    @Override
    public CompanyDto findCompanyById(Long companyId) {
        String companyUrl = gatewayUrl + "/api/global/v2/companies/" + companyId + "?extensionFlag=true&withExtendParams=extensions";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String appToken = clientService.token();
        headers.set("x-app-token", appToken);
        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(null, headers);
        // Unlike findTenantById, a RestTemplate or parsing exception here propagates to the
        // caller.
        ResponseEntity<Map> resp = restTemplate.exchange(companyUrl, HttpMethod.GET, httpEntity, Map.class);
        DefaultResponse defaultResponse = JSON.parseObject(JSON.toJSONString(resp.getBody()), DefaultResponse.class);
        if ("1".equalsIgnoreCase(defaultResponse.getCode())) {
            return JSON.parseObject(defaultResponse.getResult().toString(), CompanyDto.class);
        }
        return null;
    }

    @Override
    public CompanyDto findCompanyBy(String taxNum, String companyName) {
        log.info("根据taxNum:{} 向用户中心查询公司信息", taxNum);
        // taxNum and companyName are passed as URI variables so each is encoded as a single query value
        String companyUrl = gatewayUrl + "/api/global/v2/companies?page=1&row=1&taxNum={taxNum}&companyName={companyName}";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String appToken = clientService.token();
        headers.set("x-app-token", appToken);
        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(null, headers);
        // The URI variables are filled by position, so taxNum and companyName must stay in the
        // order their placeholders appear in the URL.
        ResponseEntity<Map> resp = restTemplate.exchange(companyUrl, HttpMethod.GET, httpEntity, Map.class, taxNum, companyName);
        DefaultResponse defaultResponse = JSON.parseObject(JSON.toJSONString(resp.getBody()), DefaultResponse.class);
        if ("1".equalsIgnoreCase(defaultResponse.getCode())) {
            PageCompanyBo pageDto = JSON.parseObject(defaultResponse.getResult().toString(), PageCompanyBo.class);
            // This uses the same single-match rule as findTenantByCode: a first page that does not
            // hold exactly one company returns null.
            if (pageDto.getSize() == 1 && pageDto.getContent().size() == 1) {
                return pageDto.getContent().get(0);
            }
        }
        return null;
    }


}
