// Stand-in for GeckoLib's GeoEntityRenderer: runs the entity's animation controllers, checks that the model, texture
// and each chosen animation exist, and records the model's vertices, then draws its layers.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public void addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return model.getTextureResource(entity);
    }

    private static JsonObject read(class_2960 id) {
        String path = "assets/" + id.namespace() + "/" + id.path();
        try (InputStream in = GeoEntityRenderer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 buffers, int light) {
        read(model.getModelResource(entity));
        Set<String> animations = read(model.getAnimationResource(entity)).getAsJsonObject("animations").keySet();
        double dx = entity.method_23317() - entity.field_6014;
        double dz = entity.method_23321() - entity.field_5969;
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().controllers()) {
            // Moving here means a squared horizontal step above 1.0E-4, so 0.01 in x alone gives
            // exactly that and counts as still; GeckoLib judges it from limb swing instead.
            controller.process(dx * dx + dz * dz > 1.0E-4);
            if (controller.animation() == null) continue;
            for (String name : controller.animation().names()) {
                if (!animations.contains(name)) throw new IllegalStateException("No animation " + name + " in " + model.getAnimationResource(entity));
            }
        }
        // Records a single vertex at the entry's origin instead of the model's geometry, which
        // GeckoLib builds from the geo file.
        buffers.getBuffer(class_1921.method_23580(method_3931(entity))).method_56824(matrices.method_23760(), 0, 0, 0).method_60803(light);
        for (GeoRenderLayer<T> layer : layers) layer.render(matrices, entity, buffers, light);
        super.method_3936(entity, yaw, tickDelta, matrices, buffers, light);
    }
}
