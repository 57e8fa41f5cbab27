/*
 * Describes one platform and app entry that a broadcast applies to, with version text and an
 * upgrade link. It is read-only and filled only by deserialization.
 */
package co.eldador.app.fokoud.models;

public class AffectedVersion {

    private String platform;
    private String appIdentifier;
    private String appVersions;
    private String appUrl;

    public String getPlatform() {
        return platform;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getAppVersions() {
        return appVersions;
    }

    /**
     * Returns the appUrl field, despite the different getter name.
     */
    public String getForceUpgradeUrl() {
        return appUrl;
    }
}
