package com.dorvira.spicedownloader;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * A downloaded patch whose hash does not match the manifest's signature.
 */
public class NotVerifySpiceException extends SpiceException {
    /**
     * Always the same message, without the failing file or hash.
     */
    public NotVerifySpiceException() {
        super("The patch file failed verification");
    }
}
