// Stands in for the territory tile server behind RegionRepository (its placeholder base URL
// https://territory.example): a small HTTP server on 127.0.0.1 answering
//   GET /tiles/{sportId}/{latBand10}/{lonBand10}/{tile1deg}/32/index.json   (a 1° tile's subtile index)
//   GET /tiles/{sportId}/{latBand10}/{lonBand10}/{tile1deg}/32/x{X}/y{Y}.json (a subtile's polygons)
// with the file of that path under its folder (application/json), and 404 for any other path or a
// missing file. The setting RegionRepository.TILE_SERVER_SETTING (system property
// "ramraid.territory.url") set to [url] points the app's tile requests at it.
package com.ramraid.stubs

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.Collections
import kotlin.concurrent.thread

class LocalTileServer(root: File) : Closeable {
    private val root = root.canonicalFile
    private val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))

    /** The base URL to give the setting, e.g. http://127.0.0.1:40123 */
    val url = "http://127.0.0.1:${socket.localPort}"

    /** The paths asked for, in the order they came. */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    init {
        thread(isDaemon = true, name = "LocalTileServer") {
            while (true) {
                val client = try { socket.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { serve(client) }
            }
        }
    }

    private fun serve(client: Socket): Unit = client.use {
        val input = it.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val request = input.readLine()?.split(' ') ?: return@use
        while (!input.readLine().isNullOrEmpty()) Unit // headers
        val path = URI(request.getOrElse(1) { "/" }).path.trimStart('/')
        requests += path
        val file = File(root, path).canonicalFile
        val found = request[0] == "GET" && path.startsWith("tiles/") && file.path.startsWith(root.path + File.separator) && file.isFile
        val body = if (found) file.readBytes() else "Not Found".toByteArray()
        val head = "HTTP/1.1 ${if (found) "200 OK" else "404 Not Found"}\r\n" +
            "Content-Type: ${if (found) "application/json" else "text/plain"}\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n"
        it.getOutputStream().apply { write(head.toByteArray(Charsets.ISO_8859_1)); write(body); flush() }
    }

    override fun close() = socket.close()
}
