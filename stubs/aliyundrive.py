# Stand-in for the Aliyun Drive API
import http.server, json, sys, uuid

refresh, drive, issued = sys.argv[2], json.load(open(sys.argv[3])), set()


class Handler(http.server.BaseHTTPRequestHandler):
    def do_POST(self):
        global refresh
        body, status = json.loads(self.rfile.read(int(self.headers['Content-Length']))), 200
        if body.get('refresh_token') == refresh:
            access, refresh = uuid.uuid4().hex, uuid.uuid4().hex
            issued.add('Bearer ' + access)
            reply = {'access_token': access, 'refresh_token': refresh}
        elif self.headers['Authorization'] in issued:
            items = sorted(drive[body['parent_file_id']], key=lambda item: item[body['order_by']],
                           reverse=body['order_direction'] == 'DESC')
            reply = {'items': items[:body['limit']]}
        else:
            status, reply = 401, {'code': 'InvalidToken'}
        self.send_response(status)
        self.end_headers()
        self.wfile.write(json.dumps(reply).encode())


http.server.HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
