package co.eldador.app;

import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.ui.fragments.MainFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Sign-in through the organisation, user name and password screens. */
public class SignInTest extends AppTestBase {

	@Test
	public void passwordSignInLandsOnTheMainScreen() throws Exception {
		MainActivity main = signIn("anna", "anna-pass");
		assertTrue(FokoSession.getInstance().isAuthenticated());
		assertTrue(fragment(main, MainFragment.class) != null);
	}
}
