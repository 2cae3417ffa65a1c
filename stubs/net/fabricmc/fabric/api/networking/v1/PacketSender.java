// Stand-in for Fabric API's PacketSender.
package net.fabricmc.fabric.api.networking.v1;

/**
 * No methods, unlike Fabric API's, which sends packets.
 */
public interface PacketSender {
}
