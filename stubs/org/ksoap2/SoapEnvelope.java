// Stand-in for ksoap2-android's SoapEnvelope.
package org.ksoap2;

/** SOAP versions. */
public class SoapEnvelope {
    public static final int VER11 = 110;
}
