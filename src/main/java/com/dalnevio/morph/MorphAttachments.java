/*
 * Registers two persistent player attachments, the morph collection and the current morph state.
 * Both are kept across death and synced to clients through codecs built from their persistent
 * codecs.
 */
package com.dalnevio.morph;

import com.dalnevio.Morph;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.codec.ByteBufCodecs;

public final class MorphAttachments {
    /**
     * Syncs only to the player who owns the data, because of the targetOnly predicate.
     */
    public static final AttachmentType<PlayerMorphData> MORPHS = AttachmentRegistry.create(
            Morph.id("morphs"),
            builder -> builder.persistent(PlayerMorphData.CODEC)
                    .copyOnDeath()
                    .syncWith(ByteBufCodecs.fromCodecWithRegistriesTrusted(PlayerMorphData.CODEC),
                            AttachmentSyncPredicate.targetOnly())
    );
    /**
     * Syncs to all players, not just the owner, so that the current state reaches other clients.
     */
    public static final AttachmentType<MorphStateData> STATE = AttachmentRegistry.create(Morph.id("state"),
            builder -> builder.persistent(MorphStateData.CODEC).copyOnDeath()
                    .syncWith(ByteBufCodecs.fromCodecWithRegistriesTrusted(MorphStateData.CODEC),
                            AttachmentSyncPredicate.all()));

    private MorphAttachments() {}

    /**
     * The body is empty, but calling it initializes the class, which runs both static create calls
     * above.
     */
    public static void register() {}
}
