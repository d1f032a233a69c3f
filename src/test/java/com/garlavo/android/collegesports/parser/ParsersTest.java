/*
 * Tests the four feed parsers on XML written to temporary files and read through file: URIs, with
 * a local HTTP server for the 404 and refused-connection cases. ClipDetailsParser is called
 * statically; the other parsers are created for each call.
 */
package com.garlavo.android.collegesports.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garlavo.android.collegesports.bean.ClipDetails;
import com.garlavo.android.collegesports.bean.Highlight;
import com.garlavo.android.collegesports.bean.LiveEvent;
import com.garlavo.android.collegesports.bean.NewsDetails;
import com.garlavo.android.common.exception.ConnectionException;
import com.garlavo.android.common.exception.NotFoundException;
import com.garlavo.android.common.exception.ParserException;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParsersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the XML to a new file in the rule's folder, which is deleted after the test, and
     * returns a file: URI that a URL can open.
     */
    private String feed(final String xml) throws Exception {
        final File file = folder.newFile();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    /**
     * Of two clips the last wins, an unknown element is ignored and &amp; arrives decoded; a feed
     * with no clip gives null.
     */
    @Test
    public void clipDetailsGivesTheLastClip() throws Exception {
        final ClipDetails clip = ClipDetailsParser.parse(feed("<clips><clip><title>Old</title></clip>"
                + "<clip><title>Goal</title><description>Late &amp; long</description><url>http://v/1.mp4</url>"
                + "<unknown>x</unknown></clip></clips>"));
        assertEquals("Goal", clip.getTitle());
        assertEquals("Late & long", clip.getDescription());
        assertEquals("http://v/1.mp4", clip.getUrl());
        assertNull(ClipDetailsParser.parse(feed("<clips/>")));
    }

    @Test
    public void clipDetailsPropagatesFeedErrors() throws Exception {
        // A missing file gives NotFoundException, and an unclosed clip element gives
        // ParserException.
        expect(NotFoundException.class, new File(folder.getRoot(), "none.xml").toURI().toString());
        expect(ParserException.class, feed("<clips><clip></clips>"));
        // Port 0 takes a free port on the loopback address; every request gets a 404 with no body,
        // which the test expects as NotFoundException.
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        final String url = "http://localhost:" + server.getAddress().getPort() + "/clip.xml";
        try {
            expect(NotFoundException.class, url);
        } finally {
            server.stop(0);
        }
        // Once the server has stopped, nothing listens on the port, so the same URL fails to
        // connect.
        expect(ConnectionException.class, url);
    }

    /**
     * The AssertionError from fail is an Error, not an Exception, so it passes through the catch;
     * the exception class must match exactly, so a subclass would not count.
     */
    private static void expect(final Class<? extends Exception> type, final String url) {
        try {
            ClipDetailsParser.parse(url);
            fail("no " + type.getSimpleName() + " for " + url);
        } catch (final Exception e) {
            assertEquals(type, e.getClass());
        }
    }

    /**
     * Items count only inside result. The video-clip element, which cannot be a field name, still
     * lands in videoClip, and an item without it keeps null.
     */
    @Test
    public void highlightsGivesEachItemWithItsVideoClip() throws Exception {
        final ArrayList<Highlight> list = new HighlightsParser().parse(feed("<highlights><result>"
                + "<item><title>Dunk</title><thumbnail>http://t/1.jpg</thumbnail><video-clip>http://v/1.mp4</video-clip></item>"
                + "<item><title>Save</title></item></result></highlights>"));
        assertEquals(2, list.size());
        assertEquals("Dunk", list.get(0).getTitle());
        assertEquals("http://t/1.jpg", list.get(0).getThumbnail());
        assertEquals("http://v/1.mp4", list.get(0).getVideoClip());
        assertEquals("Save", list.get(1).getTitle());
        assertNull(list.get(1).getVideoClip());
        // With no result element, or with a feed cut off after result, the parser gives null
        // rather than an empty list or an exception.
        assertNull(new HighlightsParser().parse(feed("<highlights><item><title>Out</title></item></highlights>")));
        assertNull(new HighlightsParser().parse(feed("<highlights><result>")));
    }

    @Test
    public void liveEventsGivesEachItem() throws Exception {
        final ArrayList<LiveEvent> list = new LiveEventParser().parse(feed("<feed><liveEvents>"
                + "<item><title>Hockey</title><url>http://live/1</url></item></liveEvents></feed>"));
        assertEquals(1, list.size());
        assertEquals("Hockey", list.get(0).getTitle());
        assertEquals("http://live/1", list.get(0).getUrl());
        // An empty liveEvents element gives null, not an empty list.
        assertNull(new LiveEventParser().parse(feed("<feed><liveEvents/></feed>")));
    }

    @Test
    public void newsDetailsGivesTheLastArticle() throws Exception {
        // As with clips, the last article wins, and its date stays text as written.
        final NewsDetails news = new NewsDetailsParser().parse(feed("<news><article><title>Old</title></article>"
                + "<article><title>Win</title><date>2026-12-17</date><body>We won.</body></article></news>"));
        assertEquals("Win", news.getTitle());
        assertEquals("2026-12-17", news.getDate());
        assertEquals("We won.", news.getBody());
        // Unlike the clip parser, this parser throws NotFoundException for a feed with no article
        // instead of returning null.
        try {
            new NewsDetailsParser().parse(feed("<news/>"));
            fail("no NotFoundException without an article");
        } catch (final NotFoundException e) {
            // expected
        }
    }
}
