/*
 * Forwards every IApiService operation on projects, groups, equis, templates and slaves to the
 * IRetrofitApiService given at construction. Arguments go through unchanged, and the delegate's
 * ApiResp comes back as is. No method here validates, converts, caches or catches anything, so
 * null arguments, errors and null results pass straight between caller and delegate. The delegate
 * is the only shared state, and every method reads it.
 */
package com.hp.message.service;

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
import com.hp.message.interfaces.IApiService;
import com.hp.message.interfaces.IRetrofitApiService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delegates every API call to the Retrofit service.
 */
public class ApiService implements IApiService {
    private final static Logger log = LoggerFactory.getLogger(ApiService.class);

    /**
     * Set once by the constructor and read by every method. It is not final, though nothing in
     * this class reassigns it.
     */
    private IRetrofitApiService retrofitApiService;

    /**
     * Stores the delegate without a null check, so a null argument fails with a
     * NullPointerException on the first API call rather than here.
     */
    public ApiService(IRetrofitApiService retrofitApiService) {
        this.retrofitApiService = retrofitApiService;
    }

    /**
     * Forwards both strings as given; a null or empty name is not rejected at this layer.
     */
    @Override
    public ApiResp addProject(String projectName, String projectDesc) {
        return retrofitApiService.addProject(projectName, projectDesc);
    }

    @Override
    public ApiResp alterProject(int projectId, String projectName) {
        return retrofitApiService.alterProject(projectId, projectName);
    }

    @Override
    public ApiResp removeProjectById(int projectId) {
        return retrofitApiService.removeProjectById(projectId);
    }

    @Override
    public ApiResp<List<ProjectResult>> getAppProjectList() {
        return retrofitApiService.getAppProjectList();
    }

    @Override
    public ApiResp alterProjectTransferStatus(int projectId, boolean enableTransfer) {
        return retrofitApiService.alterProjectTransferStatus(projectId, enableTransfer);
    }

    @Override
    public ApiResp unbindProject(int projectId) {
        return retrofitApiService.unbindProject(projectId);
    }

    /**
     * groupName is forwarded unchanged, including null or empty, so any filtering meaning it has
     * is decided by the delegate.
     */
    @Override
    public ApiResp<List<GroupResult>> getGroupList(int projectId, String groupName) {
        return retrofitApiService.getGroupList(projectId, groupName);
    }

    @Override
    public ApiResp addGroup(int projectId, String groupName, int groupSort, String groupDesc) {
        return retrofitApiService.addGroup(projectId, groupName, groupSort, groupDesc);
    }

    @Override
    public ApiResp alterGroup(int groupId, String groupName, int groupSort, String groupDesc) {
        return retrofitApiService.alterGroup(groupId, groupName, groupSort, groupDesc);
    }

    @Override
    public ApiResp removeGroupById(int groupId) {
        return retrofitApiService.removeGroupById(groupId);
    }

    /**
     * Returns a raw ApiResp with no payload type, while getEquiInfo returns ApiResp<EquiResult>
     * for the same serial-number argument.
     */
    @Override
    public ApiResp getEquiInfoBySno(String equiSno) {
        return retrofitApiService.getEquiInfoBySno(equiSno);
    }

    @Override
    public ApiResp<EquiResult> getEquiInfo(String equiSno) {
        return retrofitApiService.getEquiInfo(equiSno);
    }

    /**
     * All four filter values are forwarded as they are; this class defines no special value such
     * as "any group" or "any status".
     */
    @Override
    public ApiResp<List<EquiResult>> getEquiList(int projectId, int groupId, int equiWorkStatus, String dataHandleType) {
        return retrofitApiService.getEquiList(projectId, groupId, equiWorkStatus, dataHandleType);
    }

    @Override
    public ApiResp<List<StatusResult>> getEquiWorkStatusList() {
        return retrofitApiService.getEquiWorkStatusList();
    }

    @Override
    public ApiResp<AddEquiResult> addEqui(AddEquiParam addEquiParam) {
        return retrofitApiService.addEqui(addEquiParam);
    }

    /**
     * Sends the whole list in one delegate call. An empty or null list is not short-circuited, and
     * the result list comes from the delegate, not from this class.
     */
    @Override
    public ApiResp<List<AddEquiResult>> addEquiByList(List<AddEquiParam> addEquiParamList) {
        return retrofitApiService.addEquiByList(addEquiParamList);
    }

    @Override
    public ApiResp alterEquiBySno(String equiSno, int projectId, int groupId, String equiName, String equiPassword) {
        return retrofitApiService.alterEquiBySno(equiSno, projectId, groupId, equiName, equiPassword);
    }

    @Override
    public ApiResp removeEquiBySno(String equiSno) {
        return retrofitApiService.removeEquiBySno(equiSno);
    }

    /**
     * equiSnos is one String forwarded unchanged; this class neither splits it nor checks its
     * format.
     */
    @Override
    public ApiResp removeEquiBySnos(String equiSnos) {
        return retrofitApiService.removeEquiBySnos(equiSnos);
    }

    /**
     * The boxed Boolean means a null enableStatus reaches the delegate rather than failing here.
     */
    @Override
    public ApiResp alterEquiStatusById(String equiSno, Boolean enableStatus) {
        return retrofitApiService.alterEquiStatusById(equiSno, enableStatus);
    }

    @Override
    public ApiResp<DataTemplateResult> getEquiTemplateByEquiSno(String equiSno) {
        return retrofitApiService.getEquiTemplateByEquiSno(equiSno);
    }

    @Override
    public ApiResp<List<SlaveResult>> getSlaveByTemplateId(Integer templateId) {
        return retrofitApiService.getSlaveByTemplateId(templateId);
    }

    /**
     * Takes a single Integer slaveId; a null value is forwarded, not rejected.
     */
    @Override
    public ApiResp<List<TemplateVarResult>> getSlaveVarListBySlaveIds(Integer slaveId) {
        return retrofitApiService.getSlaveVarListBySlaveIds(slaveId);
    }

    /**
     * Here projectId is a String, while the other project methods take an int; this class converts
     * neither.
     */
    @Override
    public ApiResp<AppProjectResult> getAppProjectByProjectId(String projectId) {
        return retrofitApiService.getAppProjectByProjectId(projectId);
    }

    /**
     * groupId is a String here but an int in alterGroup and removeGroupById; it is passed on with
     * no parsing.
     */
    @Override
    public ApiResp<GroupPageResult> getGroupByGroupId(String groupId) {
        return retrofitApiService.getGroupByGroupId(groupId);
    }

    /**
     * Forwards the serial number and slave id together in one delegate call.
     */
    @Override
    public ApiResp<List<EquiVarResult>> getEquiVarListBySlaveIds(String equiSno, Integer slaveId) {
        return retrofitApiService.getEquiVarListBySlaveIds(equiSno, slaveId);
    }


}
