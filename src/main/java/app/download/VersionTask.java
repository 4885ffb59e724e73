package app.download;

import com.dorvira.spicedownloader.PatchService;

import x1.g_2;

/**
 * Background task that returns the installed version number.
 */
public class VersionTask extends g_2 {
    public VersionTask() {
        super(Integer.class);
    }

    @Override
    public Integer o() {
        return PatchService.getVersionDb().getVersion();
    }
}
