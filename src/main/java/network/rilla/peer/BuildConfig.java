package network.rilla.peer;

public final class BuildConfig {
      public static final boolean DEBUG = false;
        public static final String LIBRARY_PACKAGE_NAME = "network.rilla.peer";
        public static final String BUILD_TYPE = "release";
        public static final String API_URI_WS = "wss://api.demo.dev.sample-network.example";
        public static final String BASE_URL = "https://api.demo.dev.sample-network.example";
        public static final String LOCATION_API_URL = "https://cdn.sample-network.example/location";
      }
