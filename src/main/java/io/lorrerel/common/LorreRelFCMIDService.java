/*
 * Empty subclass of FirebaseInstanceIdService that inherits all of its behaviour unchanged.
 */
package io.lorrerel.common;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class LorreRelFCMIDService extends FirebaseInstanceIdService {
}
