// Stand-in for Minecraft's InteractionResultHolder: how a use went.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final InteractionResult result;

	/**
	 * The object is what the use leaves in the hand; the stand-in hands nothing on from it.
	 */
	public InteractionResultHolder(InteractionResult result, T object) {
		this.result = result;
	}

	/**
	 * SUCCESS on a client, CONSUME on a server.
	 */
	public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
		return new InteractionResultHolder<>(clientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME, object);
	}

	public InteractionResult getResult() {
		return result;
	}
}
