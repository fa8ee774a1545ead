#!/usr/bin/env python3
"""Plain stand-in for the IoT platform's HTTP API, which commands real devices and cannot be had here.

Serves HTTPS on 127.0.0.1:443 for sdk-api.example, checks each request's appKey, timestamp and sign
headers against its own app key and secret, keeps projects, groups and devices in memory, reads
templates, their slaves and variables from templates.json, and answers every path of
IRetrofitApiService with an ApiResp JSON: code 200 and data, or a non-200 code and msg.
Usage: platform.py CERT KEY (stubs/start.sh makes both).
"""
import hashlib
import json
import os
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

APP_KEY, APP_SECRET = "demo-key", "demo-secret"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "templates.json"), encoding="utf-8") as f:
    TEMPLATES = json.load(f)
STATUSES = [{"equiStatus": 0, "statusName": "离线"}, {"equiStatus": 1, "statusName": "在线"}]
projects, groups, equis = {}, {}, {}
last_id = {"project": 0, "group": 0}


class Refused(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code = code


def need(p, name, kind=str):
    if p.get(name) in (None, ""):
        raise Refused(400, "missing " + name)
    try:
        return kind(p[name])
    except ValueError:
        raise Refused(400, "bad " + name)


def find(table, key, what):
    if key not in table:
        raise Refused(404, "unknown %s %s" % (what, key))
    return table[key]


def flag(value):
    return str(value).lower() == "true"


def new_id(kind):
    last_id[kind] += 1
    return last_id[kind]


def without(d, key):
    return {k: v for k, v in d.items() if k != key}


def add_project(p):
    project = {"projectName": need(p, "projectName"), "projectDesc": p.get("projectDesc"), "enableTransfer": False}
    project["projectId"] = new_id("project")
    projects[project["projectId"]] = project
    return project


def alter_project(p, key, value):
    find(projects, need(p, "projectId", int), "project")[key] = value


def drop(table, key, what):
    find(table, key, what)
    del table[key]


def group_fields(p):
    return {"groupName": need(p, "groupName"), "groupSort": int(p.get("groupSort") or 0), "groupDesc": p.get("groupDesc")}


def add_group(p):
    group = dict(group_fields(p), projectId=find(projects, need(p, "projectId", int), "project")["projectId"])
    group["groupId"] = new_id("group")
    groups[group["groupId"]] = group
    return group


def group_list(p):
    project = find(projects, need(p, "projectId", int), "project")["projectId"]
    name = p.get("groupName") or ""
    return [g for g in groups.values() if g["projectId"] == project and name in g["groupName"]]


def place(p):
    project = find(projects, need(p, "projectId", int), "project")["projectId"]
    group = int(p.get("groupId") or 0)
    if group:
        find(groups, group, "group")
    return {"projectId": project, "groupId": group}


def new_equi(p):
    sno = need(p, "equiSno")
    if sno in equis:
        raise Refused(409, "equiSno %s exists" % sno)
    return dict(place(p), equiSno=sno, equiName=p.get("equiName"), equiStatus=0, enableStatus=True,
                dataHandleType="raw")


def add_equis(params):
    added = [new_equi(p) for p in params]
    if len({e["equiSno"] for e in added}) < len(added):
        raise Refused(409, "equiSno repeated")
    equis.update((e["equiSno"], e) for e in added)
    return [{"equiSno": e["equiSno"], "equiName": e["equiName"]} for e in added]


def equi_list(p):
    project, group, status = need(p, "projectId", int), need(p, "groupId", int), need(p, "equiStatus", int)
    kind = p.get("dataHandleType") or None
    return [e for e in equis.values() if project in (0, e["projectId"]) and group in (0, e["groupId"])
            and e["equiStatus"] == status and kind in (None, e["dataHandleType"])]


def alter_equi(p):
    find(equis, need(p, "equiSno"), "equi").update(place(p), equiName=need(p, "equiName"))


def remove_equis(p):
    snos = need(p, "equiSnos").split(",")
    for sno in snos:
        find(equis, sno, "equi")
    for sno in snos:
        del equis[sno]


def template_of(p):
    project = find(equis, need(p, "equiSno"), "equi")["projectId"]
    for template in TEMPLATES:
        if template["projectId"] == project:
            return template
    raise Refused(404, "no template for project %s" % project)


def slave(slave_id, templates=TEMPLATES):
    for template in templates:
        for s in template["slaves"]:
            if s["slaveId"] == slave_id:
                return s
    raise Refused(404, "unknown slave %s" % slave_id)


def slaves(p):
    template = find({t["templetId"]: t for t in TEMPLATES}, need(p, "templateId", int), "template")
    return [without(s, "vars") for s in template["slaves"]]


def equi_vars(p):
    s = slave(need(p, "slaveId", int), [template_of(p)])
    return [{"equiSno": p["equiSno"], "templetId": v["templetId"], "slaveVarId": v["slaveVarId"], "slaveId": s["slaveId"],
             "slaveName": s["slaveName"], "varName": v["varName"], "varUnit": v["varUnit"], "varValue": None,
             "readWriteType": v["readWriteType"], "varType": v["varDataType"]} for v in s["vars"]]


ROUTES = {
    "project/addProject": add_project,
    "project/alterProject": lambda p: alter_project(p, "projectName", need(p, "projectName")),
    "project/removeProjectById": lambda p: drop(projects, need(p, "projectId", int), "project"),
    "project/getAppProjectList": lambda p: list(projects.values()),
    "project/alterProjectTransferStatus": lambda p: alter_project(p, "enableTransfer", flag(need(p, "enableTransfer"))),
    "project/unbindProject": lambda p: drop(projects, need(p, "projectId", int), "project"),
    "project/getAppProjectByProjectId": lambda p: find(projects, need(p, "projectId", int), "project"),
    "group/getGroupList": group_list,
    "group/addGroup": add_group,
    "group/alterGroup": lambda p: find(groups, need(p, "groupId", int), "group").update(group_fields(p)),
    "group/removeGroupById": lambda p: drop(groups, need(p, "groupId", int), "group"),
    "group/getGroupByGroupId": lambda p: find(groups, need(p, "groupId", int), "group"),
    "equi/getEquiInfoBySno": lambda p: find(equis, need(p, "equiSno"), "equi"),
    "equi/getEquiList": equi_list,
    "equi/getEquiWorkStatusList": lambda p: STATUSES,
    "equi/addEqui": lambda p: add_equis([p])[0],
    "equi/addEquiByList": add_equis,
    "equi/alterEquiBySno": alter_equi,
    "equi/removeEquiBySno": lambda p: drop(equis, need(p, "equiSno"), "equi"),
    "equi/removeEquiBySnos": remove_equis,
    "equi/alterEquiStatusById": lambda p: find(equis, need(p, "equiSno"), "equi").update(
        enableStatus=flag(need(p, "enableStatus"))),
    "equi/getEquiTemplateByEquiSno": lambda p: without(template_of(p), "slaves"),
    "equi/getSlaveByTemplateId": slaves,
    "equi/getSlaveVarListBySlaveIds": lambda p: slave(need(p, "slaveId", int))["vars"],
    "equi/getEquiVarListBySlaveIds": equi_vars,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.answer(urlsplit(self.path).query)

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))

    def answer(self, text):
        route = ROUTES.get(urlsplit(self.path).path.removeprefix("/api/sdk/"))
        if route is None:
            return self.send_error(404)
        try:
            key, timestamp, sign = (self.headers.get(h) for h in ("appKey", "timestamp", "sign"))
            if key != APP_KEY or sign != hashlib.md5(f"{key}{timestamp}{APP_SECRET}".encode()).hexdigest():
                raise Refused(401, "sign refused")
            if "json" in self.headers.get("Content-Type", ""):
                params = json.loads(text)
            else:
                params = {k: v[0] for k, v in parse_qs(text).items()}
            resp = {"code": 200, "msg": "success", "data": route(params)}
        except Refused as e:
            resp = {"code": e.code, "msg": str(e)}
        except (ValueError, AttributeError, TypeError):
            resp = {"code": 400, "msg": "unreadable request"}
        body = json.dumps(resp, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(sys.argv[1], sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
