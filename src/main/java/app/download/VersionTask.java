/*
 * RoboSpice request that returns the installed patch version from VersionDb, 0 when none is
 * stored, without using the network.
 */
package app.download;

import com.dorvira.spicedownloader.PatchService;

import com.octo.android.robospice.request.SpiceRequest;

public class VersionTask extends SpiceRequest<Integer> {
    public VersionTask() {
        super(Integer.class);
    }

    @Override
    public Integer loadDataFromNetwork() {
        return PatchService.getVersionDb().getVersion();
    }
}
