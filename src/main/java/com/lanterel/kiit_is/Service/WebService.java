package com.lanterel.kiit_is.Service;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The type WebService class sends a user's token to the updateToken web service.
 */
public class WebService {

    private static String SOAP_ACTION = "http://tempuri.org/updateToken";
    private static String NAMESPACE = "http://tempuri.org/";
    private static String URL = "https://school-portal.example/ParentLoginApi.asmx";
    private static String METHOD_NAME = "updateToken";

    /**
     * Calls the updateToken web service with the given user and token.
     *
     * @param username the username
     * @param token the token
     * @return "Success", or the error message if the call fails
     */
    public static String invokeMsgWS(String username, String token) {

        String result;
        try {
            /*Builds the soap object with arguments */
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("UserName", username);
            request.addProperty("token", token);

            /*Builds the SOAP 1.1 envelope for a .NET service*/
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            /*Invoke web service */
            HttpTransportSE transport = new HttpTransportSE(URL);
            // This is a blocking network call, so it must run off the main thread.
            transport.call(SOAP_ACTION, envelope);

            /*Read the response; a fault here is reported as an error */
            envelope.getResponse();
            result = "Success";

        } catch (Exception error) {
            Log.d(error.getMessage(), "Token");
            error.printStackTrace();
            // getMessage can be null, so callers may receive null instead of an error text.
            result = error.getMessage();
        }
        return result;
    }
}
