package org.netbeans.microedition.lcdui;

/**
 * Stand-in for the NetBeans MIDP components' LoginScreen, which no registry serves. Phan only
 * declares a field of this type, so it needs no members.
 */
public class LoginScreen
{
}
