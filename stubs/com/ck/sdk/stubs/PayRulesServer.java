// Stand-in for the pay-rules server that CKAllPostHttp.refreshCache posts to: a small HTTP server on
// 127.0.0.1. Start: java stubs/com/ck/sdk/stubs/PayRulesServer.java <port> <rules file>
package com.ck.sdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Properties;

/**
 * Answers POST &lt;anything&gt;/ck/app/payrules/getPayway with {"resultCode":0,"result":&lt;rules&gt;},
 * the rules being the rules file's line for the request's "carriers" value (a properties file:
 * carriers=JSON rules), and with {"resultCode":-1,"errMsg":...} when the request has no carriers
 * or the file no rules for them.
 */
public class PayRulesServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("pay rules server on http://127.0.0.1:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, String rulesFile) throws IOException {
		final Properties rules = new Properties();
		Reader reader = new InputStreamReader(new FileInputStream(rulesFile), "UTF-8");
		rules.load(reader);
		reader.close();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!"POST".equals(exchange.getRequestMethod())
						|| !exchange.getRequestURI().getPath().endsWith("/ck/app/payrules/getPayway")) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				String carriers = formValue(readAll(exchange.getRequestBody()), "carriers");
				String rule = carriers == null || carriers.isEmpty() ? null : rules.getProperty(carriers);
				String answer = rule == null
						? "{\"resultCode\":-1,\"errMsg\":\"no pay rules for carriers '" + carriers + "'\"}"
						: "{\"resultCode\":0,\"result\":" + rule + "}";
				System.out.println("PayRulesServer carriers=" + carriers + " -> " + answer);
				byte[] body = answer.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	private static String formValue(String form, String name) throws IOException {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return null;
	}
}
