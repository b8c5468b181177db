// Android build steps for Maven, run in-process by gmavenplus at generate-sources.
// 1. Walks the dependency graph of the declared libraries (highest version wins, ranges ignored,
//    each androidx group aligned to its highest version), unpacks AARs and puts their classes on the
//    class path through project.setResolvedArtifacts.
// 2. Rewrites the libraries' res for aapt1, pins the ids of the first commit's R$*.java files in a
//    generated public.xml, runs aapt to make R for every package and the resources apk.
// 3. Copies the first-commit sources that compile (all but not-compiled.txt) to target/src-included.
import groovy.xml.XmlSlurper
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion

def base = project.basedir
def target = new File(project.build.directory)
def repoSystem = session.container.lookup(org.eclipse.aether.RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def cmp = { String a, String b -> new ComparableVersion(a).compareTo(new ComparableVersion(b)) }
def pinned = ['org.jetbrains.kotlin': project.properties['kotlin.version']]
// no group goes past the versions that these libraries were built and tried with
def caps = ['androidx.lifecycle': '2.8.3', 'androidx.core': '1.13.1', 'androidx.compose.ui': '1.7.6',
            'androidx.compose.foundation': '1.7.6', 'androidx.compose.runtime': '1.7.6', 'androidx.compose.animation': '1.7.6',
            'androidx.compose.material': '1.7.6', 'androidx.savedstate': '1.2.1', 'androidx.activity': '1.9.3',
            'androidx.fragment': '1.8.5', 'androidx.navigation': '2.7.5', 'androidx.collection': '1.4.5',
            'androidx.annotation': '1.8.2', 'com.google.android.material': '1.11.0', 'org.jetbrains.kotlinx': '1.8.1']
def skipGroups = ['org.robolectric', 'junit', 'org.hamcrest']

// ---------- 1. dependency graph ----------
def cleanVersion = { String v ->
    if (v == null) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) {
        def parts = v.replaceAll(/[\[\]()]/, '').split(',', -1)*.trim().findAll { it }
        return parts ? parts[0] : null
    }
    v
}
def descCache = [:]
def descriptor = { String g, String a, String v ->
    def key = "$g:$a:$v"
    if (!descCache.containsKey(key)) {
        try {
            def res = repoSystem.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
            descCache[key] = res.dependencies.findAll { d -> !d.optional && d.scope in ['compile', 'runtime', ''] }
                .collect { d -> [d.artifact.groupId, d.artifact.artifactId, cleanVersion(d.artifact.version), d.artifact.extension] }
        } catch (Exception e) {
            descCache[key] = null
        }
    }
    descCache[key]
}
def exists = { String g, String a, String v -> descriptor(g, a, v) != null }
// a missing pom still reads as an empty descriptor: alignment also asks for the library's file
def hasFile = { String g, String a, String v ->
    ['aar', 'jar'].any { ext -> try { repoSystem.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)); true } catch (Exception e) { false } }
}

def versions = [:]   // g:a -> version
def exts = [:]       // g:a -> declared extension
project.dependencies.each { d ->
    if (d.scope in [null, 'compile']) {
        versions["${d.groupId}:${d.artifactId}".toString()] = d.version
        exts["${d.groupId}:${d.artifactId}".toString()] = d.type
    }
}
def walk = {
    def changed = true
    while (changed) {
        changed = false
        def seen = [] as Set
        def queue = new ArrayDeque(versions.keySet())
        while (queue) {
            def ga = queue.poll()
            if (!seen.add(ga)) continue
            def (g, a) = ga.split(':')
            def deps = descriptor(g, a, versions[ga])
            if (deps == null) continue
            deps.each { dg, da, dv, de ->
                if (dv == null || dg in skipGroups || (dg == 'com.google.android' && da == 'android')) return
                if (pinned[dg]) dv = pinned[dg]
                def key = "$dg:$da".toString()
                def cap = caps[dg]
                if (cap && cmp(dv, cap) > 0 && (dg == 'org.jetbrains.kotlinx' ? da.startsWith('kotlinx-coroutines') : true) && exists(dg, da, cap)) dv = cap
                if (!versions[key] || cmp(dv, versions[key]) > 0) {
                    versions[key] = dv
                    changed = true
                }
                queue.add(key)
            }
        }
        // align each androidx group to its highest version where that version exists
        versions.keySet().groupBy { it.split(':')[0] }.each { g, gas ->
            if (!g.startsWith('androidx.')) return
            def top = gas.collect { versions[it] }.max { x, y -> cmp(x, y) }
            gas.each { ga ->
                if (versions[ga] != top && cmp(top, versions[ga]) > 0 && exists(g, ga.split(':')[1], top) && hasFile(g, ga.split(':')[1], top)) {
                    versions[ga] = top
                    changed = true
                }
            }
        }
    }
}
walk()

def resolveFile = { String g, String a, String v, String ext ->
    try {
        repoSystem.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception e) { null }
}
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def mkArtifact = { String g, String a, String v, String scope, File f ->
    def art = new MavenArtifact(g, a, v, scope, 'jar', null, handler)
    art.file = f
    art
}
def aarDir = new File(target, 'aar')
aarDir.mkdirs()
def libraries = []   // [package, resDir, rTxt]
def unpack = { File aar, String name ->
    def dir = new File(aarDir, name)
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(aar).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        stamp.text = 'ok'
    }
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    if (new File(dir, 'libs').exists()) new File(dir, 'libs').eachFileMatch(~/.*\.jar/) { jars << it }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? new XmlSlurper().parse(manifest).@package.text() : null
    def res = new File(dir, 'res')
    if (pkg && ((res.exists() && res.list().length > 0) || new File(dir, 'R.txt').length() > 0)) libraries << [pkg, res]
    jars
}

def resolved = new LinkedHashSet()
def walkedKeys = [] as Set
versions.sort().each { ga, v ->
    def (g, a) = ga.split(':')
    def preferred = exts[ga] == 'jar' ? ['jar', 'aar'] : ['aar', 'jar']
    for (ext in preferred) {
        def f = resolveFile(g, a, v, ext)
        if (f == null) continue
        walkedKeys << ga.toString()
        if (ext == 'aar') {
            unpack(f, "$g-$a-$v").eachWithIndex { jar, i -> resolved << mkArtifact(g, i == 0 ? a : "$a-lib$i", v, 'compile', jar) }
        } else {
            resolved << mkArtifact(g, a, v, 'compile', f)
        }
        break
    }
}
// Maven's own artifacts (android-all, test libraries): AARs among them unpacked too
project.artifacts.each { art ->
    def ga = "${art.groupId}:${art.artifactId}".toString()
    if (ga in walkedKeys) return
    if (art.type == 'aar') {
        unpack(art.file, "${art.groupId}-${art.artifactId}-${art.version}").eachWithIndex { jar, i ->
            resolved << mkArtifact(art.groupId, i == 0 ? art.artifactId : "${art.artifactId}-lib$i", art.version, art.scope, jar)
        }
    } else {
        resolved << art
    }
}
project.setResolvedArtifacts(resolved)
new File(target, 'classpath.txt').text = resolved.collect { "${it.groupId}:${it.artifactId}:${it.version}:${it.scope} ${it.file}" }.join('\n')

// ---------- 2. resources ----------
def fw = '/usr/share/android-framework-res/framework-res.apk'
def maxApi = 29
def fixedRes = new File(target, 'aar-res')
def apiOf = { String dirName ->
    def m = dirName =~ /-v(\d+)(?:-|$)/
    m.find() ? (m.group(1) as int) : 0
}
def removedStyleableAttrs = [:]  // styleable -> [attr names removed]
def frameworkAttrs = null
def fwAttrNames = {
    if (frameworkAttrs == null) {
        def out = ['aapt', 'dump', 'resources', fw].execute().text
        frameworkAttrs = ((out =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+)/).collect { it[1] }) as Set
    }
    frameworkAttrs
}
def fixValues = { String text ->
    // macros are inlined below; <id name> becomes an id item; unknown android attrs are dropped
    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<font name="([^"]+)">(.*?)<\/font>/, '<item type="font" name="$1">$2</item>')
    text = text.replaceAll(/<dimen name="([^"]+)">(-?[\d.]+)%<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2%</item>')
    def attrs = fwAttrNames()
    text = text.replaceAll(/(?s)<item name="android:(\w+)">.*?<\/item>/) { all, n -> attrs.contains(n) ? all : '' }
    text = text.replaceAll(/(?s)<declare-styleable name="(\w+)">(.*?)<\/declare-styleable>/) { all, name, body ->
        def seen = [] as Set
        def b = body.replaceAll(/(?s)<attr\b([^>]*?)\bname="([\w:]+)"([^>]*?)(\/>|>.*?<\/attr>)/) { a, pre, n, post, rest ->
            if (n.startsWith('android:') && !attrs.contains(n.substring(8))) {
                (removedStyleableAttrs[name] = removedStyleableAttrs[name] ?: []) << n.substring(8)
                return ''
            }
            if (n.startsWith('android:')) a = "<attr name=\"$n\"/>"
            seen.add(n) ? a : ''
        }
        "<declare-styleable name=\"$name\">$b</declare-styleable>"
    }
    text
}
def fixLibRes = { File src, File dst ->
    def stamp = new File(dst.path + '.fixed')
    if (dst.exists() && stamp.exists()) return
    dst.deleteDir()
    def macros = [:]
    src.eachDir { d ->
        if (apiOf(d.name) > maxApi) return
        d.eachFile { f ->
            if (d.name.startsWith('values')) {
                (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2] }
            }
        }
    }
    src.eachDir { d ->
        if (apiOf(d.name) > maxApi) return
        def out = new File(dst, d.name)
        out.mkdirs()
        d.eachFile { f ->
            def o = new File(out, f.name)
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), o.toPath()); return }
            def t = f.getText('UTF-8')
            t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
            t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
            if (d.name.startsWith('values')) t = fixValues(t)
            else t = t.replaceAll(/"@id\//, '"@+id/')
            t = t.replaceAll(/android:lStar="[^"]*"/, '')
            o.setText(t, 'UTF-8')
        }
    }
    stamp.text = 'ok'
}
def resDirs = []
def libPackages = [] as LinkedHashSet
libraries.each { pkg, res ->
    libPackages << pkg
    if (res.exists()) {
        def dst = new File(fixedRes, "${res.parentFile.name}")
        fixLibRes(res, dst)
        resDirs << dst
    }
}
// removedStyleableAttrs is only filled on a fresh rewrite: keep it in a file
def removedFile = new File(fixedRes, 'removed-styleable-attrs.txt')
if (removedStyleableAttrs) removedFile.text = removedStyleableAttrs.collect { k, v -> "$k=${v.unique().join(',')}" }.join('\n')
else if (removedFile.exists()) removedFile.eachLine { l -> def (k, v) = l.split('='); removedStyleableAttrs[k] = v.split(',') as List }

// app res: src/main/res plus the generated public.xml
def appRes = new File(target, 'res-app')
appRes.deleteDir()
def srcRes = new File(base, 'src/main/res')
if (srcRes.exists()) {
    srcRes.eachFileRecurse { f ->
        if (f.file) {
            def o = new File(appRes, srcRes.toPath().relativize(f.toPath()).toString())
            o.parentFile.mkdirs()
            Files.copy(f.toPath(), o.toPath())
        }
    }
}
// aapt1 knows no navigation type: graphs go in as xml resources, and R.navigation names them (below)
def navNames = []
def navDir = new File(appRes, 'navigation')
if (navDir.exists()) {
    navDir.eachFile { f -> def o = new File(appRes, "xml/${f.name}"); o.parentFile.mkdirs(); f.renameTo(o); navNames << (f.name - '.xml') }
    navDir.deleteDir()
}
// names defined by the app's and libraries' res
def defined = [:].withDefault { [] as Set }
def collectDefined = { File dir ->
    if (!dir.exists()) return
    dir.eachDir { d ->
        def type = d.name.split('-')[0]
        d.eachFile { f ->
            if (type == 'values') {
                def t = f.getText('UTF-8')
                (t =~ /<(string|color|dimen|bool|integer|style|array|string-array|integer-array|plurals|attr|fraction|drawable)\s+name="([^"]+)"/).each { m ->
                    def ty = m[1] in ['string-array', 'integer-array'] ? 'array' : m[1]
                    defined[ty] << m[2].replace('.', '_')
                }
                (t =~ /<item\s+[^>]*type="(\w+)"[^>]*name="([^"]+)"|<item\s+[^>]*name="([^"]+)"[^>]*type="(\w+)"/).each { m ->
                    if (m[1]) defined[m[1]] << m[2].replace('.', '_') else defined[m[4]] << m[3].replace('.', '_')
                }
                (t =~ /<declare-styleable[^>]*>(?s)(.*?)<\/declare-styleable>/).each { m ->
                    (m[1] =~ /<attr name="(\w+)"/).each { defined['attr'] << it[1] }
                }
            } else if (f.name.endsWith('.xml') || f.name ==~ /.*\.(png|jpg|webp|ttf|otf|json|mp3|mp4)/) {
                defined[type] << f.name.replaceAll(/\.9\.png$|\.[^.]+$/, '')
                if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+id\/(\w+)/).each { defined['id'] << it[1] }
            }
        }
    }
}
collectDefined(appRes)
resDirs.each { collectDefined(it) }

// ids that the first commit's R$*.java files give (app packages only)
def appPackages = ['org/dorredex/methodistmobile', 'org/dorredex/methodistmobile/common', 'org/dorredex/methodistmobile/mychart']
def given = [:]    // type/name -> id
appPackages.each { p ->
    new File(base, "src/main/java/$p").eachFileMatch(~/R\$.*\.java/) { f ->
        def type = (f.name =~ /R\$(\w+)/)[0][1]
        (f.text =~ /int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/).each { m ->
            def id = m[2].startsWith('0x') ? Long.parseLong(m[2].substring(2), 16) : Long.parseLong(m[2])
            given.putIfAbsent("$type/${m[1]}".toString(), id)
        }
    }
}
// a type's pins keep the type byte that most of its entries carry
def typeByte = given.groupBy { k, v -> k.split('/')[0] }.collectEntries { t, m ->
    [t, m.values().collect { (it >> 16) & 0xff }.countBy { it }.max { it.value }.key]
}
def manualPins = [] as Set
new File(appRes, 'values').eachFile { f ->
    (f.text =~ /<public\s+type="(\w+)"\s+name="([^"]+)"/).each { manualPins << "${it[1]}/${it[2]}".toString() }
}
def usedIds = [] as Set
def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by buildsrc/android.groovy from the R$*.java files -->\n<resources>\n')
given.sort { it.value }.each { k, id ->
    def (type, name) = k.split('/')
    if (((id >> 16) & 0xff) != typeByte[type] || !(name in defined[type]) || k in manualPins || !usedIds.add(id)) return
    pub << "  <public type=\"$type\" name=\"$name\" id=\"0x${Long.toHexString(id)}\"/>\n"
    if (type == 'id') pub << "  <item type=\"id\" name=\"$name\"/>\n"
}
pub << '</resources>\n'
new File(appRes, 'values').mkdirs()
new File(appRes, 'values/public_generated.xml').text = pub.toString()

// R packages: the own packages that have resources refer to them, and every library
def ownPackages = new File(base, 'buildsrc/r-packages.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def rDir = new File(project.properties['r.src'])
rDir.deleteDir()
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', fw, '-J', rDir.path, '-F', apk.path,
           '--min-sdk-version', project.properties['min.sdk'], '--target-sdk-version', project.properties['target.sdk'],
           '--extra-packages', (ownPackages + (libPackages as List)).unique().join(':'),
           '-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err.readLines().findAll { !it.contains('skipping file') }.join('\n'))
}
if (navNames) rDir.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def t = f.text
    def ids = navNames.collectEntries { n -> def m = t =~ /(?s)public static final class xml \{.*?public static final int $n=(0x[0-9a-fA-F]+);/; [n, m.find() ? m.group(1) : null] }.findAll { it.value }
    if (ids) f.text = t.replaceFirst(/\}\s*$/, "    public static final class navigation {\n" + ids.collect { n, id -> "        public static final int $n=$id;\n" }.join() + "    }\n}\n")
}
// put the API 30+ attributes dropped for aapt1 back into R.styleable with their real ids
def androidAttr = project.artifacts.find { it.artifactId == 'android-all' }
if (androidAttr && removedStyleableAttrs) {
    def loader = new URLClassLoader([androidAttr.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def attrClass = loader.loadClass('android.R$attr')
    rDir.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        def t = f.text
        removedStyleableAttrs.each { styleable, names ->
            def m = t =~ /(?s)public static final int\[\] $styleable = \{(.*?)\};/
            if (!m.find()) return
            def ids = m.group(1).split(',')*.trim().findAll { it }.collect { Long.decode(it) }
            def idx = [:]
            (t =~ /public static (?:final )?int ${styleable}_(\w+)\s*=\s*(\d+);/).each { idx[it[1]] = it[2] as int }
            def names0 = idx.sort { it.value }.keySet() as List
            def entries = names0.withIndex().collect { n, i -> [n, ids[i]] }
            names.unique().each { n -> entries << ["android_$n", (long) attrClass.getField(n).getInt(null)] }
            entries.sort { it[1] }
            t = t.replace(m.group(0), "public static final int[] $styleable = {\n      ${entries.collect { '0x' + Long.toHexString(it[1]) }.join(', ')}\n    };")
            entries.eachWithIndex { e, i ->
                def re = ~/public static (final )?int ${styleable}_${e[0]}\s*=\s*\d+;/
                if (t =~ re) t = t.replaceAll(re, "public static final int ${styleable}_${e[0]} = $i;")
                else t = t.replace("public static final int[] $styleable = {", "public static final int ${styleable}_${e[0]} = $i;\n    public static final int[] $styleable = {")
            }
        }
        f.text = t
    }
}
// Robolectric's configuration
def testCfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
testCfg.parentFile.mkdirs()
testCfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=org.dorredex.methodistmobile\n"

// ---------- 3. the sources that compile ----------
def included = new File(project.properties['included.src'])
included.deleteDir()
def src = new File(base, 'src/main/java')
// NOT_COMPILED=<file> builds with another list (a part's trial of a group that compiles only as a whole)
def ncList = new File(System.getenv('NOT_COMPILED') ?: 'not-compiled.txt')
def excluded = (ncList.absolute ? ncList : new File(base, ncList.path)).readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
int all = 0, kept = 0
src.eachFileRecurse { f ->
    if (!f.file || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (f.name.startsWith('R$')) return
    if (rel in excluded) return
    def o = new File(included, rel)
    o.parentFile.mkdirs()
    Files.copy(f.toPath(), o.toPath())
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(included.path)
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// ---------- 4. the stub servers' certificate, for the host names in stubs/hosts ----------
def hostsFile = new File(base, 'stubs/hosts')
def stubDir = new File(target, 'stubs')
def keystore = new File(stubDir, 'server.jks')
if (hostsFile.exists() && (!keystore.exists() || keystore.lastModified() < hostsFile.lastModified())) {
    stubDir.deleteDir()
    stubDir.mkdirs()
    def names = hostsFile.readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { it.split(/\s+/)[1] }
    def run = { List c -> def p = c.execute(); p.waitForProcessOutput(System.out, System.err); if (p.exitValue()) throw new RuntimeException("failed: $c") }
    def keytool = "${System.getProperty('java.home')}/bin/keytool"
    run([keytool, '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
         '-dname', 'CN=stub servers', '-ext', 'SAN=' + (names.collect { "dns:$it" } + ['ip:127.0.0.1']).join(','),
         '-keystore', keystore.path, '-storepass', 'changeit', '-keypass', 'changeit', '-storetype', 'JKS'])
    run([keytool, '-exportcert', '-alias', 'stub', '-keystore', keystore.path, '-storepass', 'changeit', '-file', "$stubDir/stub.cer"])
    run([keytool, '-importcert', '-noprompt', '-alias', 'stub', '-file', "$stubDir/stub.cer", '-keystore', "$stubDir/truststore.jks",
         '-storepass', 'changeit', '-storetype', 'JKS'])
}
