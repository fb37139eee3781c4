#!/usr/bin/env python3
"""Stand-in for the ETH mensa web service, which can't be reached here.

Serves on localhost GET <prefix>/meals/<language>/<yyyy-mm-dd>: a JSON array with one entry per
mensa and daytime of that date, made from the data file (mensas with their hours and, by date and
daytime, their meals); an empty array for a date that the file lacks. The file is read anew for
every request.

Usage: python3 stubs/eth_mensa_service.py DATA_FILE [PORT]   (port 8080 by default)
"""
import json
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def answer(mensas, date):
    return [{"id": mensa["id"], "mensa": mensa["mensa"], "daytime": daytime, "hours": mensa["hours"],
             "meals": meals}
            for mensa in mensas for daytime, meals in mensa["days"].get(date, {}).items()]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        match = re.search(r"/meals/[^/]+/(\d{4}-\d{2}-\d{2})$", self.path)
        if not match:
            self.send_error(404)
            return
        with open(sys.argv[1], encoding="utf-8") as data:
            body = json.dumps(answer(json.load(data), match.group(1))).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
