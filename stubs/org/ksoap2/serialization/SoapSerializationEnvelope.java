// Stand-in for ksoap2-android's SoapSerializationEnvelope.
package org.ksoap2.serialization;

/** The request to send and, after a call, the service's answer or fault. */
public class SoapSerializationEnvelope {
    public boolean dotNet;
    public SoapObject bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    public Object getResponse() throws Exception {
        if (bodyIn instanceof Exception) {
            throw (Exception) bodyIn;
        }
        return bodyIn;
    }
}
