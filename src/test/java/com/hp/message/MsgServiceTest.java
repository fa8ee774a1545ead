/*
 * Starts an in-JVM MQTT broker on a free local port, points the SDK's message host at it, and lets
 * the auto-configured MsgService deliver to a recording receiver. Each test publishes from a
 * separate device client and reads the receiver's calls from a shared queue, comparing them in
 * publish order.
 */
package com.hp.message;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.message.enums.EquiLogoutType;
import com.hp.message.interfaces.ISdkReceMsgService;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Device messages published to an in-JVM broker reach the application's ISdkReceMsgService.
 */
@SpringBootTest
class MsgServiceTest {

    static final Server broker = new Server();

    static String host;

    /**
     * Filled on the MQTT callback thread and drained by the test thread, which is why it is a
     * thread-safe blocking queue.
     */
    static final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        ISdkReceMsgService recorder() {
            // Defining this bean makes the auto-configuration create MsgService. Login and logout
            // return true from add, while data returns false to exercise the not-handled warning.
            return new ISdkReceMsgService() {
                public boolean receEquiLoginMsg(String sno) {
                    return calls.add("login " + sno);
                }

                public boolean receEquiLogoutMsg(String sno, EquiLogoutType logoutType) {
                    return calls.add("logout " + sno + " " + logoutType);
                }

                public boolean receEquiUploadDataMsg(String sno, String dataString) {
                    calls.add("data " + sno + " " + dataString);
                    return false;
                }
            };
        }
    }

    @DynamicPropertySource
    static void startBroker(DynamicPropertyRegistry registry) throws Exception {
        int port;
        // Binding port 0 obtains a free port from the system, which is released again so the
        // broker can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker.startServer(new MemoryConfig(config));
        host = "tcp://127.0.0.1:" + port;
        registry.add("hpiot.sdk.msg.msg-host", () -> host);
    }

    @AfterAll
    static void stopBroker() {
        broker.stopServer();
    }

    static void publish(String topic, String payload) throws Exception {
        // Each publish uses its own short-lived client at QoS 1, not retained, and disconnects
        // before returning.
        MqttClient device = new MqttClient(host, MqttClient.generateClientId(), new MemoryPersistence());
        device.connect();
        device.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        device.disconnect();
        device.close();
    }

    static String nextCall() throws Exception {
        // Waits up to ten seconds and returns null on timeout, so the assertion fails instead of
        // hanging.
        return calls.poll(10, TimeUnit.SECONDS);
    }

    @Test
    void deviceMessagesReachTheApplication() throws Exception {
        publish("sdk/equi/login", "SN1");
        assertEquals("login SN1", nextCall());
        publish("sdk/equi/logout", "SN1:TIMEOUT");
        assertEquals("logout SN1 TIMEOUT", nextCall());
        String data = "SN1:7:[{1:[{address: 60004, varName: 'x', value: \"-0.5\", type: \"Int16\"}]}]";
        publish("sdk/equi/data", data);
        assertEquals("data SN1 " + data, nextCall());
    }

    @Test
    void unreadableMessageIsSkippedAndTheNextStillArrives() throws Exception {
        // GONE is not an EquiLogoutType constant and no-colon has no separator, so both are logged
        // and skipped without a receiver call. The next queued call is therefore login SN2, which
        // shows the connection survived.
        publish("sdk/equi/logout", "SN1:GONE");
        publish("sdk/equi/data", "no-colon");
        publish("sdk/equi/login", "SN2");
        assertEquals("login SN2", nextCall());
    }
}
