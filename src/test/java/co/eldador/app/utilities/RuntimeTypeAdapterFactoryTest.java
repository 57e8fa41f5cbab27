/*
 * Builds a Gson that picks the Member subclass from the JSON "type" field ("bot" gives Bot,
 * "userList" gives Userlist), then checks reading, writing and reading back, and the refusal of an
 * unknown type name.
 */
package co.eldador.app.utilities;

import co.eldador.app.fokoud.models.Bot;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.fokoud.models.Userlist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Members are read and written by their "type" field, as RestAPIFactory registers them.
 */
public class RuntimeTypeAdapterFactoryTest {

	private final Gson gson = new GsonBuilder()
		.registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Member.class, "type")
			.registerSubtype(Bot.class, "bot")
			.registerSubtype(Userlist.class, "userList"))
		.create();

	@Test
	public void readsTheSubtypeNamedByType() {
		Member member = gson.fromJson("{\"type\":\"userList\",\"id\":\"l1\",\"name\":\"Team\",\"userCount\":3}", Member.class);
		assertTrue(member instanceof Userlist);
		assertEquals("Team", member.getName());
		assertEquals(3, ((Userlist) member).getUserCount());
		// The type value stays on the read object as well as choosing its class.
		assertEquals("userList", member.getType());
		assertEquals("l1", member.getId());
	}

	@Test
	public void writesTheTypeAndReadsItBack() {
		Member bot = gson.fromJson("{\"type\":\"bot\",\"name\":\"Helper\"}", Member.class);
		// With type cleared on the object, the written "type" must come from the label registered
		// for Bot, not from the field.
		bot.setType(null);
		JsonObject json = gson.toJsonTree(bot, Member.class).getAsJsonObject();
		assertEquals("bot", json.get("type").getAsString());
		Member back = gson.fromJson(json, Member.class);
		assertTrue(back instanceof Bot);
		assertEquals("Helper", back.getName());
	}

	@Test(expected = JsonParseException.class)
	public void rejectsAnUnregisteredType() {
		// "robot" has no registered subtype, so parsing must throw JsonParseException rather than
		// fall back to a plain Member.
		gson.fromJson("{\"type\":\"robot\",\"name\":\"X\"}", Member.class);
	}
}
