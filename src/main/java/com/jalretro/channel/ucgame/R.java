package com.jalretro.channel.ucgame;

public final class R {
	private R() {
	}
}
