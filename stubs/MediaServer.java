// Stand-in for the media server's JSON API (http://media-server.example/appapibyrk/), which can't
// be had here. It serves the endpoints that the app calls from the data file stubs/media.tsv:
// newest and most viewed videos 10 a page (offset = 1-based page), the categories, a user's
// favourites, and "for you" videos: those of the categories of the user's favourites that are not
// among them. Run from the project's root: java stubs/MediaServer.java [port, 8089]
// The app's fixed URL reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MediaServer {

    record Video(int id, String code, int views, int category, String name) {}

    static final List<Video> videos = new ArrayList<>();
    static final List<String[]> categories = new ArrayList<>();
    static final List<int[]> favourites = new ArrayList<>(); // {user, video id}

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/media.tsv"))) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "video" -> videos.add(new Video(Integer.parseInt(f[1]), f[2],
                        Integer.parseInt(f[3]), Integer.parseInt(f[4]), f[5]));
                case "category" -> categories.add(new String[]{f[1], f[2]});
                case "favourite" -> favourites.add(new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[2])});
                default -> { } // a comment
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", MediaServer::handle);
        server.start();
        System.out.println("MediaServer listening on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String path = exchange.getRequestURI().getPath();
        int page = Integer.parseInt(query.getOrDefault("offset", "1"));
        int user = Integer.parseInt(query.getOrDefault("userid", "0"));
        String body = switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getHomeVideos2.php" -> page(Comparator.comparingInt(Video::id).reversed(), page);
            case "getTrendingVideos.php" -> page(Comparator.comparingInt(Video::views).reversed(), page);
            case "getCategories3.php" -> categories.stream()
                    .map(c -> "{\"id\":\"" + c[0] + "\",\"name\":\"" + quote(c[1]) + "\"}")
                    .collect(Collectors.joining(",", "[", "]"));
            case "getFavouriteVideos.php" -> json(videos.stream().filter(v -> isFavourite(user, v)));
            case "getForYouVideos.php" -> json(videos.stream().filter(v -> !isFavourite(user, v)
                    && videos.stream().anyMatch(f -> isFavourite(user, f) && f.category() == v.category())));
            default -> null;
        };
        byte[] bytes = (body == null ? "no such endpoint" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static boolean isFavourite(int user, Video video) {
        return favourites.stream().anyMatch(f -> f[0] == user && f[1] == video.id());
    }

    static String page(Comparator<Video> order, int page) {
        return json(videos.stream().sorted(order).skip((page - 1) * 10L).limit(10));
    }

    static String json(Stream<Video> list) {
        return list.map(v -> "{\"id\":\"" + v.id() + "\",\"name\":\"" + quote(v.name())
                        + "\",\"yt_code\":\"" + v.code() + "\",\"video\":\"https://www.youtube.com/watch?v="
                        + v.code() + "\",\"views\":\"" + v.views() + "\",\"category_id\":\"" + v.category() + "\"}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
