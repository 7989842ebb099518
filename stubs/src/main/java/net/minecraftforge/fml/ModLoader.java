// Stand-in for Forge's mod loading: does at start what the game does with the mods on the class path.
// For each META-INF/mods.toml it reads the modId, constructs the class annotated @Mod(modId) in the same jar
// or classes folder with that mod id as the active namespace, registers every class there annotated
// @Mod.EventBusSubscriber (bus MOD on the mod's bus, FORGE on MinecraftForge.EVENT_BUS; classes in name
// order), then posts the registry events of items and enchantments on the mod's bus.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
	private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
	private static String activeNamespace = "minecraft";
	private static boolean loaded;

	private ModLoader() {
	}

	public static String getActiveNamespace() {
		return activeNamespace;
	}

	/**
	 * Loads every mod once; a second call in the same JVM does nothing.
	 */
	public static synchronized void loadMods() {
		if (loaded)
			return;
		loaded = true;
		// The game's own content exists before any mod is loaded.
		List.of(Items.f_41852_, Blocks.f_50092_, Enchantments.f_44953_);
		ClassLoader loader = ModLoader.class.getClassLoader();
		try {
			for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml")))
				loadMod(loader, modsToml);
		} catch (IOException | URISyntaxException | ReflectiveOperationException e) {
			throw new IllegalStateException("Mod loading failed", e);
		} finally {
			activeNamespace = "minecraft";
		}
	}

	private static void loadMod(ClassLoader loader, URL modsToml) throws IOException, URISyntaxException, ReflectiveOperationException {
		String toml;
		try (InputStream in = modsToml.openStream()) {
			toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher modId = MOD_ID.matcher(toml);
		if (!modId.find())
			throw new IllegalStateException("No modId in " + modsToml);
		List<Class<?>> classes = new ArrayList<>();
		for (String name : classNames(modsToml))
			classes.add(Class.forName(name, false, loader));
		activeNamespace = modId.group(1);
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(activeNamespace)).findFirst()
				.orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + activeNamespace + "\") beside " + modsToml));
		modClass.getDeclaredConstructor().newInstance();
		EventBus modBus = new EventBus();
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null)
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		// Only items and enchantments get registry events; Forge fires them for blocks and other
		// registries too, blocks first.
		modBus.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
		modBus.post(new RegistryEvent.Register<>(Enchantment.class, ForgeRegistries.ENCHANTMENTS));
	}

	/**
	 * The classes of the jar or classes folder that holds the mods.toml, sorted by name.
	 */
	private static List<String> classNames(URL modsToml) throws IOException, URISyntaxException {
		List<String> files = new ArrayList<>();
		if (modsToml.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
			connection.setUseCaches(false);
			try (JarFile jar = connection.getJarFile()) {
				jar.stream().map(ZipEntry::getName).forEach(files::add);
			}
		} else {
			Path root = Path.of(modsToml.toURI()).getParent().getParent();
			try (Stream<Path> paths = Files.walk(root)) {
				paths.map(path -> root.relativize(path).toString().replace('\\', '/')).forEach(files::add);
			}
		}
		return files.stream().filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class") && !name.endsWith("package-info.class"))
				.map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.')).sorted().toList();
	}
}
