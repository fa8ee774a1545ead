package com.hp.message.interfaces;

import com.hp.message.enums.EquiLogoutType;

/**
 * 接收平台发到sdk的消息接口
 */
public interface ISdkReceMsgService {

    /**
     * 接收设备上线消息
     *
     * @param sno
     * @return
     */
    boolean receEquiLoginMsg(String sno);

    /**
     * 接收设备下线消息
     *
     * @param sno
     * @return
     */
    boolean receEquiLogoutMsg(String sno, EquiLogoutType logoutType);

    /**
     * 接收设备数据更新消息
     *
     * @param sno        设备SNO
     * @param dataString 数据字符串(2.0直连设备sno:data == sno:templateId:[{slaveId:[{address: 60004,
     *                   varName: 'x',value: "-0.5",	type: "Int16"},{后面还有变量}]},{后面还有子模版}] )
     * @return
     *
     */
    boolean receEquiUploadDataMsg(String sno, String dataString);

}
