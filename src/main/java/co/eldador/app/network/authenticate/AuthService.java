/*
 * Declares the Retrofit endpoints for login, signup, password reset, magic link, SSO and logout
 * calls, along with the request bodies and error-code enums some of them use. Methods ending in a
 * Callback run asynchronously and report through that callback. The rest return their result
 * directly, block the calling thread and throw RetrofitError on failure, which
 * ServicesErrorResponse can then read. The /login and /sso calls send the installation id as a
 * header. Signup and /users/login carry it inside the body, through SignupRequest or a
 * LoginRequest subclass chosen by LoginRequest's static builders.
 */
package co.eldador.app.network.authenticate;

import co.eldador.app.fokoud.models.LoginResponse;
import co.eldador.app.fokoud.models.SalesMeta;
import co.eldador.app.fokoud.models.SignupResponse;
import co.eldador.app.network.authenticate.request.CheckOrganizationUniqueNameRequest;
import co.eldador.app.network.authenticate.request.LoginAuthMethodRequest;
import co.eldador.app.network.authenticate.request.LoginAuthenticateRequest;
import co.eldador.app.network.authenticate.request.PasswordResetRequest;
import co.eldador.app.network.authenticate.request.SSOUrlRequest;
import co.eldador.app.network.authenticate.request.SendResetPasswordEmailRequest;
import co.eldador.app.network.authenticate.response.LoginAuthMethodResponse;
import co.eldador.app.network.authenticate.response.LoginAuthenticateResponse;
import co.eldador.app.network.authenticate.response.SSOLoginResponse;
import co.eldador.app.network.autoLogin.AutoLoginRequest;
import co.eldador.app.network.autoLogin.AutoLoginResponse;
import co.eldador.app.network.autoLogin.AutoLoginServicesResponse;
import co.eldador.app.utilities.DummyBody;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit builds the implementation from these annotations, and each path is resolved against the
 * endpoint the adapter was created with.
 */
public interface AuthService {

	/**
	 * Sends the username and organization unique name; the callback receives the list of auth
	 * method type names. The installation id goes in a header, not the body.
	 */
	@POST("/login/authmethod")
	void authMethod(@Body LoginAuthMethodRequest request, @Header("installation-id") String installationId,
			Callback<LoginAuthMethodResponse> callback);

	/**
	 * Takes the same installation-id header as authMethod plus a login-token header; the callback
	 * gets the user and organization ids and the temporary-password flag.
	 */
	@POST("/login/authenticate")
	void authenticate(@Body LoginAuthenticateRequest request,
	                  @Header("installation-id") String installationId,
	                  @Header("login-token") String loginToken,
	                  Callback<LoginAuthenticateResponse> callback);

	/**
	 * Synchronous: returns the parsed response or throws RetrofitError, so it must run off the
	 * Android main thread.
	 */
	@POST("/users/autoLogin")
	AutoLoginResponse autoLogin(@Body AutoLoginRequest request);

	/**
	 * Shares AutoLoginRequest with autoLogin but targets /login/auto, adds the installation-id
	 * header and answers asynchronously with a different response type.
	 */
	@POST("/login/auto")
	void autoLoginServices(@Body AutoLoginRequest request, @Header("installation-id") String installationId,
	                       Callback<AutoLoginServicesResponse> callback);

	/**
	 * Returns the raw Response, so the caller reads the HTTP status rather than a parsed body;
	 * Retrofit 1 throws RetrofitError for a non-2xx status even with this return type.
	 */
	@POST("/login/organizations")
	Response checkOrganizationUniqueName(@Body CheckOrganizationUniqueNameRequest request);
	
	// Create a new account
	@POST("/users")
	SignupResponse signup(@Body SignupRequest signupRequest);
	
	// Login to foko as a user
	@POST("/users/login")
	LoginResponse login(@Body LoginRequest loginRequest);

	// Requests that a magic login link to be emailed to the user.
	@POST("/users/{id}/sendMagicLink")
	Response sendMagicLink(@Path("id") String userId, @Body DummyBody dummyBody);

	// Logout from services
	@POST("/logout")
	Response logoutServices(@Body DummyBody dummyBody, @Header("Authorization") String accessToken);

	// Logout of foko
	@POST("/users/logout")
	Response logout(@Body DummyBody dummyBody);

	/**
	 * Returns the raw Response; the login-token header travels alongside the username and
	 * organization in the body.
	 */
	@POST("/login/reset-password")
	Response sendResetPasswordEmail(@Body SendResetPasswordEmailRequest sendResetPasswordEmailRequest,
			@Header("login-token") String loginToken);
	
	// Reset and change password
	@POST("/users/reset-password")
	Response resetPassword(@Body PasswordResetRequest passwordResetRequest,@Header("reset-password-token") String resetPasswordToken );
	
	// validation for reset password link
	@POST("/users/reset-password/validate")
	Response resetPasswordValidate(@Body DummyBody dummyBody,@Header("reset-password-token") String resetPasswordToken);

	// magic login
	@POST("/login/magic-login")
	void magicLoginServices(@Body co.eldador.app.network.authenticate.request.MagicLoginRequest request,
	                        @Header("installation-id") String installationId,
	                        Callback<LoginAuthenticateResponse> callback);

	/**
	 * Synchronous; the origin header is sent with installation-id and login-token, and the
	 * response carries only the SSO login URL.
	 */
	@POST("/sso/login")
	SSOLoginResponse getSSOUrl(@Body SSOUrlRequest request,
							   @Header("installation-id") String installationId,
							   @Header("login-token") String loginToken,
							   @Header("origin") String origin);

    /**
     * Declared inside an interface, so this enum is implicitly public and static and is referenced
     * as AuthService.LoginErrorCodes.
     */
    public enum LoginErrorCodes {
        INVALID_PASSWORD,
        USER_BY_MAGIC_HASH_NOT_FOUND,
        LOGIN_FAILED
    }

    /**
     * Body for /users/login with credentials, produced by the String-argument overload of
     * LoginRequest.buildLoginRequest.
     */
    class EmailPasswordLoginRequest extends LoginRequest {

        String email;
        String password;

        public EmailPasswordLoginRequest(String installationId, String email, String password) {
            super(installationId);
            this.email = email;
            this.password = password;
        }
    }

    /**
     * Built when buildLoginRequest gets isMagicLogin false; the hash goes under fokodeHash instead
     * of magicHash.
     */
    class FokodeLoginRequest extends LoginRequest {

        String fokodeHash;

        public FokodeLoginRequest(String installationId, String fokodeHash) {
            super(installationId);
            this.fokodeHash = fokodeHash;
        }
    }

    /**
     * Inside this interface the simple name MagicLoginRequest means this nested class, which is
     * why the magic-login endpoint names the request package's class in full.
     */
    class MagicLoginRequest extends LoginRequest {

        String magicHash;

        public MagicLoginRequest(String installationId, String magicHash) {
            super(installationId);
            this.magicHash = magicHash;
        }
    }

    /**
     * The password is wrapped in a nested profile object, so the body carries profile.password
     * next to magicHash rather than a top-level password.
     */
    class ResetPasswordRequest extends LoginRequest {

        String magicHash;
        Profile profile;

        public ResetPasswordRequest(String installationId, String magicHash, String password) {
            super(installationId);
            this.magicHash = magicHash;
            this.profile = new Profile(password);
        }

        private class Profile {
            String password;

            public Profile(String password) {
                this.password = password;
            }
        }
    }

    /**
     * Site-creation body: the email sits at top level, the names under profile, and the community
     * name and unique name under community.
     */
    class NewTeamLoginRequest extends LoginRequest {

        //site creation data
        String email;
        NewTeamProfile profile;
        NewTeamCommunity community;


        public NewTeamLoginRequest(String installationId, String email, String firstName, String lastName,
                                   String communityName, String communityUniqueName) {
            super(installationId);

            this.email = email;

            profile = new NewTeamProfile(firstName, lastName);

            community = new NewTeamCommunity(communityName, communityUniqueName);
        }

        private class NewTeamProfile {
            String firstName;
            String lastName;

            public NewTeamProfile(String firstName, String lastName) {
                this.firstName = firstName;
                this.lastName = lastName;
            }
        }

        private class NewTeamCommunity {
            String name;
            String uniqueName;

            public NewTeamCommunity(String name, String uniqueName) {
                this.name = name;
                this.uniqueName = uniqueName;
            }
        }
    }

    /**
     * Common base that lets /users/login accept every subclass through one parameter type; it
     * holds the installationId each subclass passes up.
     */
    abstract class LoginRequest {

        String installationId;

        public LoginRequest(String installationId) {
            this.installationId = installationId;
        }

        /**
         * Chosen when the third argument is a String: email-and-password login.
         */
        public static LoginRequest buildLoginRequest(String installationId, String email, String password) {
            return new EmailPasswordLoginRequest(installationId, email, password);
        }

        /**
         * Chosen when the third argument is a boolean. For example, (id, hash, true) gives a
         * MagicLoginRequest with magicHash set, while false gives a FokodeLoginRequest with
         * fokodeHash set.
         */
        public static LoginRequest buildLoginRequest(String installationId, String hash, boolean isMagicLogin) {
            return isMagicLogin ?
                    new MagicLoginRequest(installationId, hash) :
                    new FokodeLoginRequest(installationId, hash);
        }

        /**
         * Six-argument form for creating a new team; every value goes straight into
         * NewTeamLoginRequest.
         */
        public static LoginRequest buildLoginRequest(String installationId, String email, String firstName, String lastName,
                                                     String communityName, String communityUniqueName) {
            return new NewTeamLoginRequest(installationId, email, firstName, lastName, communityName, communityUniqueName);
        }

        /**
         * Has its own name because a buildLoginRequest(String, String, String) overload already
         * exists for email login.
         */
        public static LoginRequest buildResetPasswordRequest(String installationId, String magicHash, String password) {
            return new ResetPasswordRequest(installationId, magicHash, password);
        }
    }

	/**
	 * Body for /users signup. It is not a LoginRequest, so it holds its own installationId; fields
	 * the chosen constructor leaves unset stay null.
	 */
	class SignupRequest {
		String installationId;
		String email;
		String firstName;
		String lastName;
		SalesMeta salesMeta;
		
		/**
		 * Minimal form: names and salesMeta stay null.
		 */
		public SignupRequest(String installId,String email) {
			installationId = installId;
			this.email = email;
		}

		/**
		 * Chains to the two-argument constructor, then adds the names.
		 */
		public SignupRequest(String installId,String email,String firstName,String lastName) {
			this( installId, email);
			this.firstName = firstName;
			this.lastName = lastName;
		}
		
		
		/**
		 * The only constructor that sets salesMeta, building a SalesMeta that holds the company
		 * name and phone number.
		 */
		public SignupRequest(String installId,String email,String firstName,String lastName, String companyName, String phoneNumber) {
			this( installId, email);
			this.firstName = firstName;
			this.lastName = lastName;
			this.salesMeta = new SalesMeta();
			salesMeta.setCompanyName(companyName);
			salesMeta.setPhoneNumber(phoneNumber);
		}
	}

    public enum SignupErrorCodes {
        PUBLIC_EMAIL,
        SSO_REQUIRED,
        INVALID_EMAIL,
        ACCOUNT_DISABLED,
        USER_NOT_FOUND
    }


}
