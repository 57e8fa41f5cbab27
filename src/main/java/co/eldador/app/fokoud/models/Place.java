/*
 * Holds a place within a community: name, short and long address, owning community id, location,
 * touched and ready timestamps, and an id at a foreign service together with that service's name.
 * All fields have package access and plain accessors, and both JSON hooks leave the object as it
 * is.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;

/**
 * A place within a community, optionally linked to a place at a foreign service
 */
@SuppressWarnings("unused")
public class Place extends FokoudEntity implements RestObject {

    /**
     * Package access means other classes in this package may set these fields without going
     * through the setters.
     */
    Date touchedAt;
    Date readyAt;
    String name;
    String address;
    String longAddress;
    String communityId;
    /**
     * foreignId is read together with foreignService, which names the service the id belongs to.
     */
    String foreignId;
    String foreignService;
    Location location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public String getForeignService() {
        return foreignService;
    }

    public void setForeignService(String foreignService) {
        this.foreignService = foreignService;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getLongAddress() {
        return longAddress;
    }

    public void setLongAddress(String longAddress) {
        this.longAddress = longAddress;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public Date getTouchedAt() {
        return touchedAt;
    }

    public void setTouchedAt(Date touchedAt) {
        this.touchedAt = touchedAt;
    }

    public Date getReadyAt() {
        return readyAt;
    }

    public void setReadyAt(Date readyAt) {
        this.readyAt = readyAt;
    }

    @Override
    public void afterConversionFromJson() {
        // Nothing to do
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
