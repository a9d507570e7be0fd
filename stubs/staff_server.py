#!/usr/bin/env python3
"""Stand-in for the staff backend, which can't be had here: a small working server.

python3 stubs/staff_server.py [port] [data file]   (default 8080, on 127.0.0.1)

State lives in memory, seeded from the data file (staff_data.json beside this file). Every call is
POST /<path> with a JSON body; every answer is HTTP 200 with
{"error": "0" or another code, "message": "...", "data": {...}}. The pages that
staff/entry/protocol names are served here too, by GET. Each recorded transfer is printed as
"transfer <order_id>: <reason>".
"""
import json
import os
import secrets
import sys
import time
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
PAGES = {"protocol": "用户协议", "privacy_policy": "隐私政策", "privacy_protocol": "用户隐私协议",
         "download": "下载新版本"}


class State:
    def __init__(self, seed):
        self.accounts = {a["mobile"]: dict(a) for a in seed["accounts"]}
        self.new_account_transfers = seed["new_account_transfers"]
        today = datetime.combine(date.today(), datetime.min.time())
        self.orders = []
        for o in seed["orders"]:
            order = dict(o)
            order["at"] = today - timedelta(days=o["days"]) + timedelta(hours=12, minutes=len(self.orders))
            self.orders.append(order)
        self.version = seed["version"]
        self.tokens = {}
        self.transfers = []


def ok(data=None, message="ok"):
    return {"error": "0", "message": message, "data": data or {}}


def refuse(message, code="1"):
    return {"error": code, "message": message, "data": {}}


class Handler(BaseHTTPRequestHandler):
    state = None

    def log_message(self, fmt, *args):
        pass

    def answer(self, status, body, content_type):
        data = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        name = self.path.strip("/").removeprefix("pages/").removesuffix(".html")
        if name in PAGES:
            page = "<html><head><title>%s</title></head><body><h1>%s</h1></body></html>" % (PAGES[name], PAGES[name])
            self.answer(200, page, "text/html; charset=utf-8")
        else:
            self.answer(404, "not found", "text/plain")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8") if length else ""
        body = json.loads(raw) if raw.strip() else {}
        path = self.path.strip("/")
        handler = ROUTES.get(path)
        if handler is None:
            result = refuse("unknown path " + path, "404")
        else:
            mobile = self.state.tokens.get(self.headers.get("token") or "")
            if handler.__name__.startswith("staff_") and mobile is None:
                result = refuse("请先登录", "401")
            else:
                result = handler(self, body, mobile)
        self.answer(200, json.dumps(result, ensure_ascii=False), "application/json; charset=utf-8")

    def page_url(self, name):
        return "http://%s/pages/%s.html" % (self.headers.get("Host"), name)

    # staff/entry/*: no token needed

    def login(self, body, _):
        account = self.state.accounts.get(body.get("mobile"))
        if account is None or account["passwd"] != body.get("passwd"):
            return refuse("手机号或密码错误")
        token = secrets.token_hex(16)
        self.state.tokens[token] = account["mobile"]
        return ok({"token": token, "from": "staff", "status": account["status"]}, "登录成功")

    def logout(self, _, __):
        self.state.tokens.pop(self.headers.get("token") or "", None)
        return ok()

    def register(self, body, _):
        mobile = body.get("mobile")
        if mobile in self.state.accounts:
            return refuse("该手机号已注册")
        self.state.accounts[mobile] = {"mobile": mobile, "passwd": body.get("passwd"), "status": "0",
                                       "transfers": self.state.new_account_transfers}
        return ok(message="注册成功")

    def forget_passwd(self, body, _):
        account = self.state.accounts.get(body.get("mobile"))
        if account is None:
            return refuse("该手机号未注册")
        account["passwd"] = body.get("passwd")
        return ok(message="密码已修改")

    def protocol(self, _, __):
        return ok({name: self.page_url(name) for name in ("protocol", "privacy_policy", "privacy_protocol")})

    def version(self, _, __):
        return ok({"version": self.state.version, "url": self.page_url("download")})

    # staff/account/* and staff/waimai/*: a valid token names the staff

    def staff_index(self, _, mobile):
        return ok({"status": self.state.accounts[mobile]["status"]})

    def staff_set_status(self, body, mobile):
        self.state.accounts[mobile]["status"] = "1" if str(body.get("status")) == "1" else "0"
        return ok()

    def staff_is_transfer(self, _, mobile):
        return ok({"has_total": str(self.state.accounts[mobile]["transfers"])})

    def staff_transfer_new(self, body, mobile):
        account = self.state.accounts[mobile]
        if account["transfers"] <= 0:
            return refuse("今日转派次数已用完")
        if not any(o["order_id"] == body.get("order_id") and o["mobile"] == mobile for o in self.state.orders):
            return refuse("订单不存在")
        account["transfers"] -= 1
        self.state.transfers.append({"order_id": body.get("order_id"), "reason": body.get("reason"),
                                     "type": body.get("type"), "mobile": mobile})
        print("transfer %s: %s" % (body.get("order_id"), body.get("reason")), flush=True)
        return ok()

    def staff_history(self, body, mobile):
        orders = [o for o in self.state.orders if o["mobile"] == mobile and o["type"] == body.get("type")]
        if body.get("order_num"):
            orders = [o for o in orders if o["order_id"] == body["order_num"]]
        elif body.get("deal_time") in ("week", "month"):
            since = datetime.now() - timedelta(days=7 if body["deal_time"] == "week" else 30)
            orders = [o for o in orders if o["at"] >= since]
        elif body.get("start_time") and body.get("end_time"):
            start, end = int(body["start_time"]) / 1000, int(body["end_time"]) / 1000
            orders = [o for o in orders if start <= o["at"].timestamp() < end]
        elif body.get("date"):
            day = datetime.strptime(body["date"], "%Y-%m-%d").date()
            orders = [o for o in orders if o["at"].date() == day]
        orders.sort(key=lambda o: o["at"], reverse=True)
        return ok({"orders": [{"order_id": o["order_id"], "time": o["at"].strftime("%Y-%m-%d %H:%M"),
                               "amount": o["amount"]} for o in orders]})


ROUTES = {
    "staff/entry/login": Handler.login,
    "staff/entry/logout": Handler.logout,
    "staff/entry/register": Handler.register,
    "staff/entry/forget_passwd": Handler.forget_passwd,
    "staff/entry/protocol": Handler.protocol,
    "staff/entry/version": Handler.version,
    "staff/account/index": Handler.staff_index,
    "staff/account/set_status": Handler.staff_set_status,
    "staff/waimai/order/is_transfer": Handler.staff_is_transfer,
    "staff/waimai/order/transfer_new": Handler.staff_transfer_new,
    "staff/waimai/order/history": Handler.staff_history,
}


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    seed = sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "staff_data.json")
    with open(seed, encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("staff server on port %d" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
