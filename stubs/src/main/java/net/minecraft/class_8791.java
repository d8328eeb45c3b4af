// Stand-in for Minecraft's SyncedClientOptions (class_8791): the client settings the server knows; here the view distance.
package net.minecraft;

public record class_8791(int comp_1952) {
}
