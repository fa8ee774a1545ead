package com.hp.message.interfaces;

import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.AppProjectResult;
import com.hp.message.domain.result.DataTemplateResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiVarResult;
import com.hp.message.domain.result.GroupPageResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.domain.result.SlaveResult;
import com.hp.message.domain.result.StatusResult;
import com.hp.message.domain.result.TemplateVarResult;

import java.util.List;

/**
 * Every method here has a counterpart with the same name and parameters in IRetrofitApiService,
 * which fixes the HTTP verb, path and wire field names, so a signature change here needs the
 * matching change there. getEquiInfo and getEquiInfoBySno reach the same path,
 * api/sdk/equi/getEquiInfoBySno. The first sends equiSno as a GET query and yields a typed
 * EquiResult. The second posts it as a form field and yields an untyped ApiResp. addEqui and
 * addEquiByList are the only calls whose argument travels as a request body through the FastJson
 * converter; the rest send query or form fields. Primitive int ids are always sent, so 0 goes out
 * as "0" rather than being left off. removeEquiBySnos takes all device numbers as one string, sent
 * in a single equiSnos field.
 */
public interface IApiService {

    /**
     * 新增项目
     *
     * @param projectName 项目名称
     * @param projectDesc 项目描述
     * @return
     */
    public ApiResp addProject(String projectName, String projectDesc);

    /**
     * 获取应用下项目列表（包括自己创建的、被授权的所有项目）
     *
     * @return
     */
    public ApiResp<List<ProjectResult>> getAppProjectList();

    /**
     * 修改项目
     *
     * @param projectId
     * @param projectName
     * @return
     */
    public ApiResp alterProject(int projectId, String projectName);

    /**
     * 删除项目
     *
     * @param projectId
     * @return
     */
    public ApiResp removeProjectById(int projectId);

    /**
     * 修改项目信息可转让
     *
     * @param projectId      项目id
     * @param enableTransfer 是否可转让
     * @return
     */
    public ApiResp alterProjectTransferStatus(int projectId, boolean enableTransfer);

    /**
     * 项目解绑
     *
     * @param projectId 项目id
     * @return
     */
    public ApiResp unbindProject(int projectId);

    /**
     * 获取分组列表
     *
     * @param projectId
     * @param groupName
     * @return
     */
    public ApiResp<List<GroupResult>> getGroupList(int projectId, String groupName);

    /**
     * 新增分组
     *
     * @param projectId
     * @param groupName
     * @param groupSort
     * @param groupDesc
     * @return
     */
    public ApiResp addGroup(int projectId, String groupName, int groupSort, String groupDesc);

    /**
     * 修改分组
     *
     * @param groupId
     * @param groupName
     * @param groupSort
     * @param groupDesc
     * @return
     */
    public ApiResp alterGroup(int groupId, String groupName, int groupSort, String groupDesc);

    /**
     * 删除分组
     *
     * @param groupId
     * @return
     */
    public ApiResp removeGroupById(int groupId);

    /**
     * 获取设备信息
     *
     * @param equiSno 设备sno
     * @return
     */
    public ApiResp getEquiInfoBySno(String equiSno);

    /**
     * 获取设备信息
     *
     * @param sno 设备编号
     * @return
     */
    public ApiResp<EquiResult> getEquiInfo(String sno);

    /**
     * 获取设备列表
     *
     * @param projectId      项目id
     * @param groupId        分组id
     * @param equiStatus     设备状态，0否1是
     * @param dataHandleType
     * @return
     */
    public ApiResp<List<EquiResult>> getEquiList(int projectId, int groupId, int equiStatus, String dataHandleType);

    /**
     * 获取工作状态列表
     *
     * @return
     */
    public ApiResp<List<StatusResult>> getEquiWorkStatusList();

    /**
     * 新增设备
     *
     * @param param 新增设备参数
     * @return
     */
    public ApiResp<AddEquiResult> addEqui(AddEquiParam param);

    /**
     * 批量新增设备
     *
     * @param params 新增设备参数列表
     * @return
     */
    public ApiResp<List<AddEquiResult>> addEquiByList(List<AddEquiParam> params);

    /**
     * 修改设备
     *
     * @param sno
     * @param projectId
     * @param groupId
     * @param equiName
     * @param equiPassword
     * @return
     */
    public ApiResp alterEquiBySno(String sno, int projectId, int groupId, String equiName, String equiPassword);

    /**
     * 删除设备
     *
     * @param equiSno 设备sno
     * @return
     */
    public ApiResp removeEquiBySno(String equiSno);

    /**
     * 批量删除设备
     *
     * @param equiSnos 设备sno
     * @return
     */
    public ApiResp removeEquiBySnos(String equiSnos);

    /**
     * 激活\冻结
     *
     * @param equiSno      设备sno
     * @param enableStatus 禁用状态
     * @return
     */
    public ApiResp alterEquiStatusById(String equiSno, Boolean enableStatus);

    /**
     * 获取设备配置对应的模版信息
     *
     * @param equiSno 设备sno
     * @return
     */
    public ApiResp<DataTemplateResult> getEquiTemplateByEquiSno(String equiSno);

    /**
     * 获取模版下子模版列表
     *
     * @param templateId 模版id
     * @return
     */
    public ApiResp<List<SlaveResult>> getSlaveByTemplateId(Integer templateId);

    /**
     * 获取子模版下变量列表
     *
     * @param slaveId 子模版id
     * @return
     */
    public ApiResp<List<TemplateVarResult>> getSlaveVarListBySlaveIds(Integer slaveId);


    /**
     * 获取项目报文参数配置（一个请求中只支持单个）
     *
     * @param projectId 项目id
     * @return
     */
    public ApiResp<AppProjectResult> getAppProjectByProjectId(String projectId);

    /**
     * 获取分组报文参数配置（一个请求中只支持单个）
     *
     * @param groupId 分组id
     * @return
     */
    public ApiResp<GroupPageResult> getGroupByGroupId(String groupId);

    /**
     * 获取直连设备变量列表
     *
     * @param equiSno  设备Sno
     * @param slaveId 子模版id
     * @return
     */
    public ApiResp<List<EquiVarResult>> getEquiVarListBySlaveIds(String equiSno, Integer slaveId);
}
