package com.hp.message.interfaces;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitClient;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.LogLevel;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.LogStrategy;
import com.hp.message.annotation.ApiSign;
import com.hp.message.convert.FastJsonConverterFactory;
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
import com.hp.message.property.ApiProperty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Classname IRetrofitApiService
 */
@RetrofitClient(baseUrl = ApiProperty.API_HOST,
                converterFactories = FastJsonConverterFactory.class,
                logLevel = LogLevel.INFO,
                logStrategy = LogStrategy.BASIC)
@ApiSign(include = "/api/sdk/**")
public interface IRetrofitApiService {

    /**
     * 新增项目
     *
     * @param projectName 项目名称
     * @param projectDesc 项目描述
     * @return
     */
    @POST("api/sdk/project/addProject")
    @FormUrlEncoded
    public ApiResp addProject(@Field("projectName") String projectName, @Field("projectDesc") String projectDesc);

    /**
     * 修改项目
     *
     * @param projectId
     * @param projectName
     * @return
     */
    @POST("api/sdk/project/alterProject")
    @FormUrlEncoded
    public ApiResp alterProject(@Field("projectId") int projectId, @Field("projectName") String projectName);

    /**
     * 删除项目
     *
     * @param projectId
     * @return
     */
    @POST("api/sdk/project/removeProjectById")
    @FormUrlEncoded
    public ApiResp removeProjectById(@Field("projectId") int projectId);

    /**
     * 获取应用下项目列表（包括自己创建的、被授权的所有项目）
     *
     * @return
     */
    @GET("api/sdk/project/getAppProjectList")
    public ApiResp<List<ProjectResult>> getAppProjectList();

    /**
     * 修改项目信息可转让
     *
     * @param projectId      项目id
     * @param enableTransfer 是否可转让
     * @return
     */
    @POST("api/sdk/project/alterProjectTransferStatus")
    @FormUrlEncoded
    public ApiResp alterProjectTransferStatus(@Field("projectId") int projectId,
                                              @Field("enableTransfer") boolean enableTransfer);

    /**
     * 项目解绑
     *
     * @param projectId 项目id
     * @return
     */
    @POST("api/sdk/project/unbindProject")
    @FormUrlEncoded
    public ApiResp unbindProject(@Field("projectId") int projectId);

    // ---------------------分组管理---------------------

    /**
     * 获取分组列表
     *
     * @param projectId
     * @param groupName
     * @return
     */
    @GET("api/sdk/group/getGroupList")
    public ApiResp<List<GroupResult>> getGroupList(@Query("projectId") int projectId,
                                                   @Query("groupName") String groupName);

    /**
     * 新增分组
     *
     * @param projectId
     * @param groupName
     * @param groupSort
     * @param groupDesc
     * @return
     */
    @POST("api/sdk/group/addGroup")
    @FormUrlEncoded
    public ApiResp addGroup(@Field("projectId") int projectId, @Field("groupName") String groupName,
                            @Field("groupSort") int groupSort, @Field("groupDesc") String groupDesc);

    /**
     * 修改分组
     *
     * @param groupId
     * @param groupName
     * @param groupSort
     * @param groupDesc
     * @return
     */
    @POST("api/sdk/group/alterGroup")
    @FormUrlEncoded
    public ApiResp alterGroup(@Field("groupId") int groupId, @Field("groupName") String groupName,
                              @Field("groupSort") int groupSort, @Field("groupDesc") String groupDesc);

    /**
     * 删除分组
     *
     * @param groupId
     * @return
     */
    @POST("api/sdk/group/removeGroupById")
    @FormUrlEncoded
    public ApiResp removeGroupById(@Field("groupId") int groupId);

    // ---------------------设备管理---------------------

    /**
     * 获取设备信息
     *
     * @param sno 设备编号
     * @return
     */
    @GET("api/sdk/equi/getEquiInfoBySno")
    public ApiResp<EquiResult> getEquiInfo(@Query("equiSno") String sno);

    /**
     * 获取设备列表
     *
     * @param projectId      项目id
     * @param groupId        分组id
     * @param equiStatus     设备状态，0否1是
     * @param dataHandleType
     * @return
     */
    @GET("api/sdk/equi/getEquiList")
    public ApiResp<List<EquiResult>> getEquiList(@Query("projectId") int projectId, @Query("groupId") int groupId,
                                                 @Query("equiStatus") int equiStatus,
                                                 @Query("dataHandleType") String dataHandleType);

    /**
     * 获取工作状态列表
     *
     * @return
     */
    @GET("api/sdk/equi/getEquiWorkStatusList")
    public ApiResp<List<StatusResult>> getEquiWorkStatusList();

    /**
     * 新增设备
     *
     * @param param 新增设备参数
     * @return
     */
    @POST("api/sdk/equi/addEqui")
    public ApiResp<AddEquiResult> addEqui(@Body AddEquiParam param);

    /**
     * 批量新增设备
     *
     * @param params 新增设备参数列表
     * @return
     */
    @POST("api/sdk/equi/addEquiByList")
    public ApiResp<List<AddEquiResult>> addEquiByList(@Body List<AddEquiParam> params);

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
    @POST("api/sdk/equi/alterEquiBySno")
    @FormUrlEncoded
    public ApiResp alterEquiBySno(@Field("equiSno") String sno, @Field("projectId") int projectId,
                                  @Field("groupId") int groupId, @Field("equiName") String equiName,
                                  @Field("equiPassword") String equiPassword);

    /**
     * 删除设备
     *
     * @param equiSno 设备sno
     * @return
     */
    @POST("api/sdk/equi/removeEquiBySno")
    @FormUrlEncoded
    public ApiResp removeEquiBySno(@Field("equiSno") String equiSno);

    /**
     * 批量删除设备
     *
     * @param equiSnos 设备sno
     * @return
     */
    @POST("api/sdk/equi/removeEquiBySnos")
    @FormUrlEncoded
    public ApiResp removeEquiBySnos(@Field("equiSnos") String equiSnos);

    /**
     * 获取设备信息
     *
     * @param equiSno 设备sno
     * @return
     */
    @POST("api/sdk/equi/getEquiInfoBySno")
    @FormUrlEncoded
    public ApiResp getEquiInfoBySno(@Field("equiSno") String equiSno);

    /**
     * 激活\冻结
     *
     * @param equiSno      设备sno
     * @param enableStatus 禁用状态
     * @return
     */
    @POST("api/sdk/equi/alterEquiStatusById")
    @FormUrlEncoded
    public ApiResp alterEquiStatusById(@Field("equiSno") String equiSno, @Field("enableStatus") Boolean enableStatus);

    /**
     * 获取设备配置对应的模版信息
     *
     * @param equiSno 设备sno
     * @return
     */
    @POST("api/sdk/equi/getEquiTemplateByEquiSno")
    @FormUrlEncoded
    public ApiResp<DataTemplateResult> getEquiTemplateByEquiSno(@Field("equiSno") String equiSno);

    /**
     * 获取模版下子模版列表
     *
     * @param templateId 模版id
     * @return
     */
    @POST("api/sdk/equi/getSlaveByTemplateId")
    @FormUrlEncoded
    public ApiResp<List<SlaveResult>> getSlaveByTemplateId(@Field("templateId") Integer templateId);

    /**
     * 获取子模版下变量列表
     *
     * @param slaveId 子模版id
     * @return
     */
    @POST("api/sdk/equi/getSlaveVarListBySlaveIds")
    @FormUrlEncoded
    public ApiResp<List<TemplateVarResult>> getSlaveVarListBySlaveIds(@Field("slaveId") Integer slaveId);

    // ---------------------参数配置---------------------

    /**
     * 获取项目报文参数配置（一个请求中只支持单个）
     *
     * @param projectId 项目id
     * @return
     */
    @GET("api/sdk/project/getAppProjectByProjectId")
    public ApiResp<AppProjectResult> getAppProjectByProjectId(@Query("projectId") String projectId);

    /**
     * 获取分组报文参数配置（一个请求中只支持单个）
     *
     * @param groupId 分组id
     * @return
     */
    @GET("api/sdk/group/getGroupByGroupId")
    public ApiResp<GroupPageResult> getGroupByGroupId(@Query("groupId") String groupId);


    /**
     * 获取直连设备变量列表
     *
     * @param equiSno 设备sno
     * @param slaveId 子模版id
     * @return
     */
    @POST("api/sdk/equi/getEquiVarListBySlaveIds")
    @FormUrlEncoded
    public ApiResp<List<EquiVarResult>> getEquiVarListBySlaveIds(@Field("equiSno") String equiSno, @Field("slaveId") Integer slaveId);

}
