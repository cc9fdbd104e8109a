/*
 * Placeholder single ad of a group conversion that carries only the zone id.
 */
package com.dratetia.support.ad.data;

/**
 * Stands in the conversion of a zone for its waterfall group, whose ads come in the group list.
 */
public final class AdGroupRef extends AdData {

    public AdGroupRef(String id) {
        super(id, AdType.Ad.INSTANCE);
    }
}
