// Stand-in for ksoap2-android's HttpTransportSE.
package org.ksoap2.transport;

import java.io.OutputStream;
import java.net.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.serialization.*;
import org.w3c.dom.*;

/** Calls a SOAP 1.1 service at a URL. */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        SoapObject request = envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + request.name + " xmlns=\"" + request.namespace + "\">");
        request.properties.forEach((name, value) -> xml.append("<" + name + ">"
                + String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">"));
        xml.append("</" + request.name + "></soap:Body></soap:Envelope>");

        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        http.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream out = http.getOutputStream()) {
            out.write(xml.toString().getBytes("UTF-8"));
        }
        boolean fault = http.getResponseCode() == 500;
        Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(fault ? http.getErrorStream() : http.getInputStream());
        if (fault) {
            // ksoap2 stores a SoapFault here; this stub stores a plain Exception that carries only
            // the faultstring.
            envelope.bodyIn = new Exception(answer.getElementsByTagName("faultstring").item(0).getTextContent());
        } else {
            Element response = (Element) answer.getElementsByTagName(request.name + "Response").item(0);
            // The stub stores a String here, where ksoap2's getResponse gives a SoapPrimitive for
            // a simple result.
            envelope.bodyIn = response.getElementsByTagName("*").item(0).getTextContent();
        }
    }
}
