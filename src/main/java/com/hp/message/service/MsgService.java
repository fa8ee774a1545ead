/*
 * Connects to the MQTT broker named in MsgProperty, subscribes to the device login, logout and
 * data topics, and turns each arriving payload into a call on the application's receiver. Spring
 * calls start once after creating the bean and close at shutdown; the client built in start is
 * shared by both. Paho calls messageArrived on its own thread.
 */
package com.hp.message.service;

import com.hp.message.enums.EquiLogoutType;
import com.hp.message.interfaces.ISdkReceMsgService;
import com.hp.message.property.MsgProperty;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subscribes to the platform's device messages and hands each one to the application's
 * ISdkReceMsgService.
 */
public class MsgService implements MqttCallback {
    private final static Logger log = LoggerFactory.getLogger(MsgService.class);

    /**
     * 设备上线，消息为 sno
     */
    public static final String LOGIN_TOPIC = "sdk/equi/login";

    /**
     * 设备下线，消息为 sno:EquiLogoutType
     */
    public static final String LOGOUT_TOPIC = "sdk/equi/logout";

    /**
     * 设备数据上传，消息为 sno:templateId:[...]
     */
    public static final String DATA_TOPIC = "sdk/equi/data";

    private final MsgProperty msgProperty;

    private final ISdkReceMsgService sdkReceMsgService;

    private MqttClient client;

    public MsgService(MsgProperty msgProperty, ISdkReceMsgService sdkReceMsgService) {
        this.msgProperty = msgProperty;
        this.sdkReceMsgService = sdkReceMsgService;
    }

    public void start() throws MqttException {
        // A freshly generated client id per start avoids clashing with another instance's id;
        // in-memory persistence keeps nothing on disk.
        client = new MqttClient(msgProperty.getMsgHost(), MqttClient.generateClientId(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setConnectionTimeout(msgProperty.getConnectTimeout());
        options.setKeepAliveInterval(msgProperty.getKeepAliveInterval());
        // The callback is set before connect and subscribe, so messages arriving right after
        // subscription are not missed.
        client.setCallback(this);
        client.connect(options);
        client.subscribe(new String[]{LOGIN_TOPIC, LOGOUT_TOPIC, DATA_TOPIC});
    }

    public void close() throws MqttException {
        client.disconnect();
        client.close();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        try {
            boolean handled;
            if (LOGIN_TOPIC.equals(topic)) {
                handled = sdkReceMsgService.receEquiLoginMsg(payload);
            } else {
                // Logout and data payloads carry the device number before the first colon. With no
                // colon, indexOf gives -1 and substring throws, as with the payload no-colon.
                int colon = payload.indexOf(':');
                String sno = payload.substring(0, colon);
                // For SN1:TIMEOUT, the rest must name an EquiLogoutType constant exactly. A data
                // call gets the sno plus the whole payload, so SN1:7:[...] arrives with its SN1:7:
                // prefix intact.
                handled = LOGOUT_TOPIC.equals(topic)
                        ? sdkReceMsgService.receEquiLogoutMsg(sno, EquiLogoutType.valueOf(payload.substring(colon + 1)))
                        : sdkReceMsgService.receEquiUploadDataMsg(sno, payload);
            }
            if (!handled) {
                log.warn("{} message not handled: {}", topic, payload);
            }
        } catch (RuntimeException e) {
            // a message that cannot be read must not drop the connection
            log.error("{} message skipped: {}", topic, payload, e);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        log.error("message connection lost", cause);
    }

    /**
     * Left empty because this client never publishes anything.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
