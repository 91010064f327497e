/*
 * Brackets the static renderEntityInInventory with a flag. The head injection sets
 * MorphRenderHandler.inGuiPreview to true and the return injection clears it. Rendering code
 * reached in between can therefore tell that it is drawing an inventory preview.
 */
package com.dalnevio.mixin.client;

import com.dalnevio.client.render.MorphRenderHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sets {@link com.dalnevio.client.render.MorphRenderHandler#inGuiPreview} while the inventory
 * screen renders an entity.
 */
@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin {

    @Inject(method = "renderEntityInInventory", at = @At("HEAD"))
    private static void morph$startPreview(GuiGraphics graphics, int x, int y, int scale,
            Quaternionf pose, Quaternionf cameraOrientation, LivingEntity entity, CallbackInfo ci) {
        // The flag is set before any vanilla body runs, so every render call made for this preview
        // already sees it.
        MorphRenderHandler.inGuiPreview = true;
    }

    @Inject(method = "renderEntityInInventory", at = @At("RETURN"))
    private static void morph$endPreview(GuiGraphics graphics, int x, int y, int scale,
            Quaternionf pose, Quaternionf cameraOrientation, LivingEntity entity, CallbackInfo ci) {
        MorphRenderHandler.inGuiPreview = false;
    }
}
