// Runs in generate-sources (gmavenplus): unpacks the AAR dependencies (classes onto the class path,
// res for aapt), runs aapt for R and the resource apk, and writes the config Robolectric reads.
import java.util.zip.ZipFile
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

// Some served AARs (SmartRefreshLayout 2.x) were built against the old support library and rely on
// Gradle's Jetifier; their class references are moved to the AndroidX classes here.
def supportToAndroidx = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/view/animation/': 'androidx/interpolator/view/animation/',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/content/': 'androidx/core/content/',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
]
def jetifier = new Remapper() {
    String map(String name) {
        def e = supportToAndroidx.find { name.startsWith(it.key) }
        e ? e.value + name.substring(e.key.length()) : name
    }
}
// Some SDK jars (WeChat, Umeng) are built for Android's dexer and carry no stack map frames, which
// the JVM's verifier demands from class version 51 on; a version 51 (Java 7) class without them is
// marked as version 50, which the older verifier checks instead. Classes with invokedynamic stay.
def noFramesToV50 = { byte[] bytes ->
    def text = new String(bytes, 'ISO-8859-1')
    int major = ((bytes[6] & 0xff) << 8) | (bytes[7] & 0xff)
    if (major != 51 || text.contains('StackMapTable') || text.contains('BootstrapMethods')) return bytes
    def copy = bytes.clone()
    copy[6] = 0
    copy[7] = 50
    copy
}
def jetify = { byte[] bytes ->
    bytes = noFramesToV50(bytes)
    if (!new String(bytes, 'ISO-8859-1').contains('android/support/')) return bytes
    def writer = new ClassWriter(0)
    new ClassReader(bytes).accept(new ClassRemapper(writer, jetifier), 0)
    writer.toByteArray()
}

def base = project.basedir
def target = new File(project.build.directory)

// 1. AARs
def aars = new File(target, 'aars')
def resDirs = []
def packages = new LinkedHashSet()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        fixAaptResources(new File(dir, 'res'))
    }
    def classesOut = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    def marker = new File(dir, '.copied4-' + classesOut.name)
    if (!marker.exists() || !classesOut.exists()) {
        jars.findAll { it.exists() }.each { jar ->
            def zip = new ZipFile(jar)
            zip.entries().findAll { !it.isDirectory() && (!it.name.startsWith('META-INF/') || it.name.endsWith('.kotlin_module')) }.each { e ->
                def out = new File(classesOut, e.name)
                out.parentFile.mkdirs()
                def bytes = zip.getInputStream(e).bytes
                out.bytes = e.name.endsWith('.class') ? jetify(bytes) : bytes
            }
            zip.close()
        }
        marker.text = 'ok'
    }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.listFiles().length > 0) {
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def fixAaptResources(File res) {
    if (!res.isDirectory()) return
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.text
        def orig = text
        if (f.parentFile.name.startsWith('values')) {
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<id name="([^"]+)"><\/id>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            text = text.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            text = text.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        } else {
            text = text.replaceAll(/"@id\//, '"@+id/')
        }
        if (text != orig) f.text = text
    }
}

// 2. aapt: R for the app, the libraries and the other R classes the code names; the resource apk.
def appPackage = 'cn.talveto.up.good.drama'
def otherRPackages = ['com.example.adtesttool', 'cn.briletia.gumpert.umeng']
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def manifestFile = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifestFile.path,
           '-I', project.properties['framework.res'], '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', (packages + otherRPackages - [appPackage]).join(':'), '-J', rDir.path, '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)

// 3. Robolectric's config
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifestFile.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
