// Stands in for Umeng's social SDK error (com.umeng.socialize.exception): the stand-in service
// never fails, so it is only a parameter type of the auth listener.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
