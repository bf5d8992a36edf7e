/*
 * Holds the init hook that ClientInitiator.call runs after the client config is registered.
 */
package ca.midenex.headintheclouds.client;

public class ClientSetup {

    public static void init() {

    }
}
