/*
 * Starts a Spring Boot application that runs once the context is ready: it creates a project, adds
 * a group to it, and logs the project and group lists. The calls are chained, because the group is
 * added under the id read from the addProject response.
 */
package com.hp.example;

import com.alibaba.fastjson.JSONObject;
import com.hp.message.domain.ApiResp;
import com.hp.message.interfaces.IApiService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Adds a project and a group through the SDK, lists them, and keeps running to log device messages.
 */
@SpringBootApplication
public class ExampleApplication {
    private final static Logger log = LoggerFactory.getLogger(ExampleApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public ApplicationRunner calls(IApiService apiService) {
        return args -> {
            ApiResp added = apiService.addProject("demo", "example project");
            log.info("addProject: {}", added);
            // The reply data is read as a FastJSON JSONObject, and getIntValue yields 0 when
            // projectId is absent. That id then scopes the addGroup and getGroupList calls.
            int projectId = ((JSONObject) added.getData()).getIntValue("projectId");
            log.info("addGroup: {}", apiService.addGroup(projectId, "line-1", 1, "first line"));
            log.info("getAppProjectList: {}", apiService.getAppProjectList());
            log.info("getGroupList: {}", apiService.getGroupList(projectId, null));
            log.info("waiting for device messages");
        };
    }
}
