/*
 * Runs the SDK's auto-configuration against a local MockWebServer. For each IApiService call it
 * checks the HTTP method, path, query and encoded body that reach the server, and how the canned
 * reply is decoded. All tests share one static server: each enqueues a reply before its call and
 * then takes the recorded request, so replies and requests pair up in order. A global interceptor
 * redirects every request to the mock, while the SDK's signing interceptor still runs.
 */
package com.hp.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.lianjiatech.retrofit.spring.boot.interceptor.GlobalInterceptor;
import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.domain.result.TemplateVarResult;
import com.hp.message.interfaces.IApiService;
import com.hp.message.property.ApiProperty;
import com.hp.message.property.MsgProperty;
import com.hp.message.service.ApiService;
import com.hp.message.service.MsgService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.util.DigestUtils;

/**
 * Every call goes through the auto-configured IApiService to a MockWebServer that stands at the
 * platform's host.
 */
@SpringBootTest(properties = {"hpiot.sdk.api.app-key=key1", "hpiot.sdk.api.app-secret=secret1",
        "hpiot.sdk.msg.connect-timeout=5"})
class ApiServiceTest {

    // Static so that the nested configuration's interceptor and every test share one server, which
    // is shut down once after all tests.
    static final MockWebServer server = new MockWebServer();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        GlobalInterceptor toMockServer() {
            // Swaps the scheme, host and port for the mock's while keeping path and query, so the
            // recorded path matches what the SDK built, for example
            // /api/sdk/group/getGroupList?projectId=3&groupName=g.
            return chain -> {
                HttpUrl mock = server.url("/");
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(mock.scheme()).host(mock.host()).port(mock.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            };
        }
    }

    @Autowired
    IApiService apiService;

    @Autowired
    ApiProperty apiProperty;

    @Autowired
    MsgProperty msgProperty;

    // Not required, because no ISdkReceMsgService bean exists in this context; the conditional
    // MsgService bean is absent and this field stays null.
    @Autowired(required = false)
    MsgService msgService;

    @AfterAll
    static void stop() throws Exception {
        server.shutdown();
    }

    // Wraps data in the platform's success envelope with code 200; passing the text null gives a
    // reply that carries no data.
    static void answer(String data) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    // takeRequest blocks until the next request arrives, so each call must reach the server before
    // expect returns. GET requests are expected with an empty body.
    static void expect(String method, String path, String body) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        assertEquals(body, request.getBody().readUtf8());
    }

    @Test
    void startBindsPropertiesAndKeepsDefaults() {
        assertTrue(apiService instanceof ApiService);
        // Only the app key, the secret and the connect timeout are set, so the other values
        // checked below are the property defaults.
        assertNull(msgService);
        assertEquals("key1", apiProperty.getAppKey());
        assertEquals(ApiProperty.API_HOST, apiProperty.getApiHost());
        assertEquals(5, msgProperty.getConnectTimeout());
        assertEquals(60, msgProperty.getKeepAliveInterval());
        assertEquals("tcp://192.168.0.218:10883", msgProperty.getMsgHost());
    }

    @Test
    void everyRequestCarriesTheAppSign() throws Exception {
        // Any reply will do here; only the headers of the recorded request matter.
        answer("null");
        apiService.removeProjectById(1);
        RecordedRequest request = server.takeRequest();
        String timestamp = request.getHeader("timestamp");
        assertEquals("key1", request.getHeader("appKey"));
        // The timestamp must lie within a minute of the test's clock, so it is the current epoch
        // milliseconds.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) < 60_000);
        // Recomputes the sign the same way the interceptor does, from key1, the received timestamp
        // and secret1.
        assertEquals(DigestUtils.md5DigestAsHex(("key1" + timestamp + "secret1").getBytes(StandardCharsets.UTF_8)),
                request.getHeader("sign"));
    }

    @Test
    void projects() throws Exception {
        answer("{\"projectId\":3}");
        assertEquals(200, apiService.addProject("p 1", "d").getCode());
        // Form fields are URL-encoded, so the space in p 1 is sent as %20.
        expect("POST", "/api/sdk/project/addProject", "projectName=p%201&projectDesc=d");
        answer("[{\"projectId\":3,\"projectName\":\"p\",\"enableTransfer\":true}]");
        // The list reply decodes into ProjectResult objects, including the Boolean enableTransfer.
        List<ProjectResult> projects = apiService.getAppProjectList().getData();
        expect("GET", "/api/sdk/project/getAppProjectList", "");
        assertEquals("p", projects.get(0).getProjectName());
        assertTrue(projects.get(0).getEnableTransfer());
        answer("null");
        // An id of 0 is still sent as projectId=0 rather than dropped.
        apiService.alterProject(0, "q");
        expect("POST", "/api/sdk/project/alterProject", "projectId=0&projectName=q");
        // This reply has no JSON content type and a non-200 code, yet it still decodes into
        // ApiResp; the caller sees the code and message instead of an exception.
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"msg\":\"no project\"}"));
        ApiResp refused = apiService.removeProjectById(3);
        expect("POST", "/api/sdk/project/removeProjectById", "projectId=3");
        assertEquals(404, refused.getCode());
        assertEquals("no project", refused.getMsg());
        answer("null");
        apiService.alterProjectTransferStatus(3, false);
        expect("POST", "/api/sdk/project/alterProjectTransferStatus", "projectId=3&enableTransfer=false");
        answer("null");
        apiService.unbindProject(3);
        expect("POST", "/api/sdk/project/unbindProject", "projectId=3");
    }

    @Test
    void groups() throws Exception {
        answer("[{\"groupId\":4,\"projectId\":3,\"groupName\":\"g\",\"groupSort\":2}]");
        GroupResult group = apiService.getGroupList(3, "g").getData().get(0);
        // Arguments of GET calls go into the query string, not the body.
        expect("GET", "/api/sdk/group/getGroupList?projectId=3&groupName=g", "");
        assertEquals(2, group.getGroupSort());
        answer("null");
        apiService.addGroup(3, "g", 0, "d");
        expect("POST", "/api/sdk/group/addGroup", "projectId=3&groupName=g&groupSort=0&groupDesc=d");
        answer("null");
        apiService.alterGroup(4, "h", 1, "e");
        expect("POST", "/api/sdk/group/alterGroup", "groupId=4&groupName=h&groupSort=1&groupDesc=e");
        answer("null");
        apiService.removeGroupById(4);
        expect("POST", "/api/sdk/group/removeGroupById", "groupId=4");
    }

    @Test
    void devices() throws Exception {
        AddEquiParam param = new AddEquiParam();
        param.setEquiSno("SN1");
        param.setProjectId(3);
        answer("{\"equiSno\":\"SN1\",\"equiName\":\"n\"}");
        assertEquals("n", apiService.addEqui(param).getData().getEquiName());
        // Parameter objects are sent as a JSON body. Fields left unset, such as name and password,
        // are omitted, and an empty parameter becomes {} in the list call below.
        expect("POST", "/api/sdk/equi/addEqui", "{\"equiSno\":\"SN1\",\"projectId\":3}");
        answer("[{\"equiSno\":\"SN1\"},{\"equiSno\":\"SN2\"}]");
        // The second result's number shows that the list reply was decoded element by element.
        assertEquals("SN2", apiService.addEquiByList(Arrays.asList(param, new AddEquiParam())).getData().get(1).getEquiSno());
        expect("POST", "/api/sdk/equi/addEquiByList", "[{\"equiSno\":\"SN1\",\"projectId\":3},{}]");
        answer("{\"equiSno\":\"SN1\",\"equiStatus\":1,\"enableStatus\":false}");
        EquiResult equi = apiService.getEquiInfo("SN1").getData();
        // getEquiInfo issues a GET with a query, while getEquiInfoBySno below posts the same
        // number as a form field to the same path.
        expect("GET", "/api/sdk/equi/getEquiInfoBySno?equiSno=SN1", "");
        assertEquals(1, equi.getEquiStatus());
        answer("{\"equiSno\":\"SN1\"}");
        apiService.getEquiInfoBySno("SN1");
        expect("POST", "/api/sdk/equi/getEquiInfoBySno", "equiSno=SN1");
        answer("[{\"equiSno\":\"SN1\",\"dataHandleType\":\"raw\"}]");
        assertEquals("raw", apiService.getEquiList(3, 0, 1, "raw").getData().get(0).getDataHandleType());
        // A groupId of 0 is still sent in the query.
        expect("GET", "/api/sdk/equi/getEquiList?projectId=3&groupId=0&equiStatus=1&dataHandleType=raw", "");
        answer("[{\"equiStatus\":1,\"statusName\":\"on\"}]");
        assertEquals("on", apiService.getEquiWorkStatusList().getData().get(0).getStatusName());
        expect("GET", "/api/sdk/equi/getEquiWorkStatusList", "");
        answer("null");
        apiService.alterEquiBySno("SN1", 3, 4, "n", "pw");
        expect("POST", "/api/sdk/equi/alterEquiBySno", "equiSno=SN1&projectId=3&groupId=4&equiName=n&equiPassword=pw");
        answer("null");
        apiService.removeEquiBySno("SN1");
        expect("POST", "/api/sdk/equi/removeEquiBySno", "equiSno=SN1");
        answer("null");
        apiService.removeEquiBySnos("SN1,SN2");
        // Several numbers travel as one comma-separated field, with the comma encoded as %2C.
        expect("POST", "/api/sdk/equi/removeEquiBySnos", "equiSnos=SN1%2CSN2");
        answer("null");
        apiService.alterEquiStatusById("SN1", true);
        expect("POST", "/api/sdk/equi/alterEquiStatusById", "equiSno=SN1&enableStatus=true");
    }

    @Test
    void templatesAndVariables() throws Exception {
        answer("{\"templetId\":7,\"projectId\":3}");
        // The reply spells the field templetId, matching the result's getter.
        assertEquals(7, apiService.getEquiTemplateByEquiSno("SN1").getData().getTempletId());
        expect("POST", "/api/sdk/equi/getEquiTemplateByEquiSno", "equiSno=SN1");
        answer("[{\"slaveId\":1,\"slaveName\":\"s\"}]");
        assertEquals("s", apiService.getSlaveByTemplateId(7).getData().get(0).getSlaveName());
        expect("POST", "/api/sdk/equi/getSlaveByTemplateId", "templateId=7");
        answer("[{\"slaveVarId\":9,\"varName\":\"x\"}]");
        TemplateVarResult var = apiService.getSlaveVarListBySlaveIds(1).getData().get(0);
        expect("POST", "/api/sdk/equi/getSlaveVarListBySlaveIds", "slaveId=1");
        assertEquals("x", var.getVarName());
        answer("[{\"equiSno\":\"SN1\",\"varValue\":\"-0.5\"}]");
        // Values arrive as text, so -0.5 is compared as the string -0.5.
        assertEquals("-0.5", apiService.getEquiVarListBySlaveIds("SN1", 1).getData().get(0).getVarValue());
        expect("POST", "/api/sdk/equi/getEquiVarListBySlaveIds", "equiSno=SN1&slaveId=1");
    }

    @Test
    void messageSettings() throws Exception {
        answer("{\"projectId\":3,\"projectName\":\"p\"}");
        // These lookups take the id as a string and send it as a query parameter.
        assertEquals("p", apiService.getAppProjectByProjectId("3").getData().getProjectName());
        expect("GET", "/api/sdk/project/getAppProjectByProjectId?projectId=3", "");
        answer("{\"groupId\":4,\"groupName\":\"g\"}");
        assertEquals("g", apiService.getGroupByGroupId("4").getData().getGroupName());
        expect("GET", "/api/sdk/group/getGroupByGroupId?groupId=4", "");
    }
}
