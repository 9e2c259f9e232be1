// Stand-in for the portal's ParentLoginApi.asmx, a SOAP 1.1 server on 127.0.0.1.
package org.tempuri;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

/** Answers CheckLogin and updateToken for the accounts it is given. */
public class ParentLoginApi {
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> passwords;
    private final HttpServer server;

    public ParentLoginApi(Map<String, String> passwords) throws IOException {
        this.passwords = passwords;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ParentLoginApi.asmx", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ParentLoginApi.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Document request;
        try {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
        } catch (Exception e) {
            throw new IOException(e);
        }
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"));
        String user = value(request, "UserName");
        String result = null;
        String problem = "Unknown action: " + action;
        if (action.equals("http://tempuri.org/CheckLogin")) {
            result = String.valueOf(value(request, "strPass").equals(passwords.get(user)));
        } else if (action.equals("http://tempuri.org/updateToken")) {
            problem = "Unknown user: " + user;
            if (passwords.containsKey(user)) {
                tokens.put(user, value(request, "token"));
                result = "true";
            }
        }
        String op = action.substring(action.lastIndexOf('/') + 1);
        String body = result != null
                ? "<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + result
                        + "</" + op + "Result></" + op + "Response>"
                : "<soap:Fault><faultstring>" + problem.replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></soap:Fault>";
        byte[] xml = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        exchange.sendResponseHeaders(result != null ? 200 : 500, xml.length);
        exchange.getResponseBody().write(xml);
        exchange.close();
    }

    private static String value(Document request, String name) {
        return request.getElementsByTagName(name).item(0).getTextContent();
    }
}
