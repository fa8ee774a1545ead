/*
 * Receives the SDK's device login, logout and data messages and writes each one to the log.
 * Because this Spring component implements ISdkReceMsgService, the auto-configuration creates
 * MsgService, which then calls these methods.
 */
package com.hp.example;

import com.hp.message.enums.EquiLogoutType;
import com.hp.message.interfaces.ISdkReceMsgService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Logs each device message that the SDK hands on.
 */
@Component
public class DeviceMessageLogger implements ISdkReceMsgService {
    private final static Logger log = LoggerFactory.getLogger(DeviceMessageLogger.class);

    @Override
    public boolean receEquiLoginMsg(String sno) {
        log.info("receEquiLoginMsg: {}", sno);
        // Returning true tells MsgService that the message was handled, so it logs no warning.
        return true;
    }

    @Override
    public boolean receEquiLogoutMsg(String sno, EquiLogoutType logoutType) {
        log.info("receEquiLogoutMsg: {} {}", sno, logoutType);
        return true;
    }

    @Override
    public boolean receEquiUploadDataMsg(String sno, String dataString) {
        log.info("receEquiUploadDataMsg: {} {}", sno, dataString);
        return true;
    }
}
