package com.lanterel.kiit_is.Service;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The type WSLogin class checks user credentials against the login web service.
 */
public class WSLogin {

    private static String SOAP_ACTION = "http://tempuri.org/CheckLogin";
    private static String NAMESPACE = "http://tempuri.org/";
    private static String URL = "https://school-portal.example/ParentLoginApi.asmx";
    private static String METHOD_NAME = "CheckLogin";

    /**
     * Calls the CheckLogin web service with the given credentials and returns its response.
     * In case the call fails it returns "false".
     *
     * @param username the username
     * @param pass the pass
     * @return the response of the service call
     */
    public static String invokeMsgWS(String username, String pass) {

        String result;
        try {

            /*Builds the soap object with arguments */
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Property names must match the service's parameter names exactly, including their
            // case.
            request.addProperty("UserName", username);
            request.addProperty("strPass", pass);

            /*Builds the SOAP 1.1 envelope for a .NET service*/
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 serializes the parameters in the form .NET ASMX services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            /*Invoke web service */
            HttpTransportSE transport = new HttpTransportSE(URL);
            // This is a blocking network call. On Android it must run off the main thread, or it
            // throws.
            transport.call(SOAP_ACTION, envelope);

            /*Get the response as string */
            Object response = envelope.getResponse();
            // A null response throws here and ends in the catch, so the method returns "false".
            Log.d("Token:----", response.toString());
            result = response.toString();


        } catch (Exception error) {
            Log.d(error.getMessage(), "Token");
            error.printStackTrace();
            // Callers cannot tell a failed call from a service that itself answered "false".
            result = "false";
        }
        return result;
    }
}
