// Stand-in for the Facebook SDK's LoginResult (nothing reads its members).
package com.facebook.login;

/**
 * Unlike the SDK's LoginResult, this has no access token or granted permissions.
 */
public class LoginResult {
}
